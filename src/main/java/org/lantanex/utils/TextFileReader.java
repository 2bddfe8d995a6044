/*
 * Loads a delimited text file into memory. deSerialize opens filePath with defaultEncode, passes
 * the first line to initTags to build the two column maps, and turns each later line into a row
 * through newDataItem, stored in dataMap under its line index. Set the fields through the
 * chainable setters before calling deSerialize. The maps are never cleared, so a second call adds
 * to what the first one read.
 */
package org.lantanex.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

public class TextFileReader {
	
	private String filePath;
	private String defaultEncode = "utf-8";
	
	private Boolean enableRecode = false;
	
	/**
	 * Passed to String.split, so it is read as a regular expression; a separator such as "|" or
	 * "." must be escaped.
	 */
	private String splitSymbol = "\t";
	
	
	private LinkedHashMap<Integer, String> tags_IndexToKey = new LinkedHashMap<Integer, String>();
	/**
	 * Filled together with tags_IndexToKey; a duplicate tag keeps only its last index here.
	 */
	private LinkedHashMap<String, Integer> tags_KeyToIndex = new LinkedHashMap<String, Integer>();

	private LinkedHashMap<Integer,Object> dataMap = new LinkedHashMap<Integer,Object>();

	private BufferedReader bufferedReader;
	private InputStreamReader inputStreamReader;
	private FileInputStream fileInputStream;
	
	private File csv;
	
	public void initTags(String tagsLine){
		
		String[] tagsVal = tagsLine.split(splitSymbol);
		for (int i = 0; i < tagsVal.length; i++) {
			tags_IndexToKey.put(i, tagsVal[i]);
			tags_KeyToIndex.put(tagsVal[i], i);
		}
	}
	
	public void deSerialize() throws TextFileReaderException{
			Integer index = 0;
			try {
				// With no filePath set, nothing is read and no error is raised.
				if(filePath != null){
					csv = new File(filePath);
					fileInputStream = new FileInputStream(csv);
					inputStreamReader = new InputStreamReader(fileInputStream,defaultEncode);
					bufferedReader = new BufferedReader(inputStreamReader);
					
					String lineItem;

					// the first line holds the column tags, every following line is a data row
					while((lineItem=bufferedReader.readLine())!=null){
						if(index == 0){
							initTags(lineItem);
						}else{
							Object dataItem = newDataItem(lineItem);
							this.dataMap.put(index, dataItem);
						}
						index++;
					}
				}
			} catch (FileNotFoundException e) {
				throw new TextFileReaderException("File["+filePath+"] was not found.",e);
			} catch (UnsupportedEncodingException e) {
				throw new TextFileReaderException("Unexpected EncodeType["+defaultEncode+"].",e);
			} catch (IOException e) {
				throw new TextFileReaderException("Fail to Read File["+csv.getName()+"]",e);
			}finally{
				try {
					if(fileInputStream != null){
						fileInputStream.close();
					}
					if(inputStreamReader != null){
						inputStreamReader.close();
					}
					if(bufferedReader != null){
						bufferedReader.close();
					}
				} catch (IOException e) {
					throw new TextFileReaderException("Fail to releasing resources." , e);
				}
			}
	}
	
	/**
	 * Protected so a subclass can build another row type from the same tags.
	 */
	protected Object newDataItem(String lineItem) {
		LinkedHashMap<String,String> dataItem = new LinkedHashMap<String,String>();
		// split drops trailing empty fields, so such a row gets fewer entries. Extra fields beyond
		// the tags go under a null key, each overwriting the last: tags "a\tb" with line "1\t2\t3"
		// give {a=1, b=2, null=3}.
		String[] temp = lineItem.split(splitSymbol);
		for (int i = 0; i < temp.length; i++) {
			dataItem.put(tags_IndexToKey.get(i), temp[i]);
		}
		return dataItem;
	}
	
	
	public String getFilePath() {
		return filePath;
	}
	public TextFileReader setFilePath(String filePath) {
		this.filePath = filePath;
		return this;
	}
	public String getDefaultEncode() {
		return defaultEncode;
	}
	public TextFileReader setDefaultEncode(String defaultEncode) {
		this.defaultEncode = defaultEncode;
		return this;
	}
	public Boolean getEnableRecode() {
		return enableRecode;
	}
	public TextFileReader setEnableRecode(Boolean enableRecode) {
		this.enableRecode = enableRecode;
		return this;
	}
	public String getSplitSymbol() {
		return splitSymbol;
	}
	public TextFileReader setSplitSymbol(String splitSymbol) {
		this.splitSymbol = splitSymbol;
		return this;
	}
	
	public LinkedHashMap<Integer, String> getTags_IndexToKey() {
		return tags_IndexToKey;
	}
	public LinkedHashMap<String, Integer> getTags_KeyToIndex() {
		return tags_KeyToIndex;
	}
	public LinkedHashMap<Integer, Object> getDataMap() {
		return dataMap;
	}

	/**
	 * A non-static inner class, so creating one outside this class needs a TextFileReader
	 * instance.
	 */
	public class TextFileReaderException extends Exception{
		
		public TextFileReaderException(){
			super();
		}
		
		public TextFileReaderException(String msg){
			super(msg);
		}
		
		public TextFileReaderException(String message,Throwable cause){
			super(message,cause);
		}
		
	}
}
