package org.lantanex.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.lantanex.domain.exception.PropertiesException;
import org.lantanex.domain.exception.Universal_500_X_Exception;

/**
 * Builds comma-separated value lists in parentheses, such as (1,2,3) or ('a','b'), to be placed
 * inside SQL text. Every overload follows the same steps: open with "(", append each item followed
 * by a comma, drop the last comma, then close with ")".
 */
public class SQLHelper {
	
	
	/**
	 * This method could translate an array into a SQL range.
	 * e.g.:
	 *  Integer values {1,2,3} become "(1,2,3)" when isVarchar is false,
	 *  String values {"alpha","beta"} become "('alpha','beta')" when isVarchar is true.
	 * @param isVarchar : whether every item is written as a quoted string
	 * @param targets : the original array
	 * @return a string after translating
	 * @throws PropertiesException
	 */
	public static String arrayToSQLRange(Boolean isVarchar,String[] targets)throws PropertiesException {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(");
		// isVarchar is unboxed here, so it must not be null. targets must not be null either.
		if(isVarchar){
			for (int i = 0; i < targets.length; i++) {
				buffer.append("'");
				// single quotes are doubled so the value cannot end the SQL literal
				buffer.append(String.valueOf(PropertiesHelper.stringNotNull(targets[i], "Unexpected item "+targets[i])).replace("'", "''"));
				buffer.append("'");
				buffer.append(",");
			}
		}else{
			for (int i = 0; i < targets.length; i++) {
				// Numbers are written bare, without quotes, so whatever intRangeNotNull returns
				// goes into the SQL text as it is.
				buffer.append(PropertiesHelper.intRangeNotNull(targets[i], "Unexpected item "+targets[i]));
				buffer.append(",");
			}
		}
		// Drops the comma after the last item, if any, so "(1,2,3," becomes "(1,2,3".
		if(buffer.charAt(buffer.length()-1)==',') buffer.deleteCharAt(buffer.length()-1);
		buffer.append(")");
		return buffer.toString();
	}
	
	/**
	 * This method could translate an array into a SQL range,
	 * using the value returned by the named no-argument method of every item.
	 * @param isVarchar : whether every item is written as a quoted string
	 * @param targets : the original array
	 * @param methodName : the method declared in keyProperty that gives the value of every item
	 * @param keyProperty : the class of the items
	 * @return a string after translating
	 * @throws PropertiesException
	 * @throws Universal_500_X_Exception
	 */
	public static <V>String arrayToSQLRange(Boolean isVarchar,V[] targets ,String methodName,Class<V> keyProperty)
			throws PropertiesException ,Universal_500_X_Exception {
		StringBuffer buffer = new StringBuffer();
		try {
			// getDeclaredMethod finds only methods that keyProperty declares itself, not inherited
			// ones. A getter defined in a superclass therefore ends in the "was not found" error.
			// A non-public method is found, but invoke then throws IllegalAccessException.
			Method method = keyProperty.getDeclaredMethod(methodName);
			buffer.append("(");
			if(isVarchar){
				for (int i = 0; i < targets.length; i++) {
					buffer.append("'");
					// A null element makes invoke throw NullPointerException, which none of the
					// catches below handle.
					Object temp = method.invoke(targets[i]);
					// Quotes are doubled as in the String[] form, so a value it's is written as
					// 'it''s'.
					buffer.append(String.valueOf(PropertiesHelper.stringNotNull(temp, "Unexpected item "+temp)).replace("'", "''"));
					buffer.append("'");
					buffer.append(",");
				}
			}else{
				for (int i = 0; i < targets.length; i++) {
					Object temp = method.invoke(targets[i]);
					buffer.append(PropertiesHelper.intRangeNotNull(temp, "Unexpected item "+temp));
					buffer.append(",");
				}
			}
			if(buffer.charAt(buffer.length()-1)==',') buffer.deleteCharAt(buffer.length()-1);
			buffer.append(")");
		} catch (NoSuchMethodException e) {
			throw new Universal_500_X_Exception(500D, methodName+"() was not found.", e);
		} catch (IllegalAccessException e) {
			throw new Universal_500_X_Exception(500D, "Fail to execute "+methodName+"()", e);
		} catch (InvocationTargetException e) {
			// InvocationTargetException wraps whatever the called method threw, and that exception
			// stays reachable as the cause.
			throw new Universal_500_X_Exception(500D, "Fail to execute "+methodName+"()", e);
		}
		return buffer.toString();
	}
	
	/**
	 * This method could translate an array into a SQL range
	 * and checks every element of this array against minLength and maxLength.
	 * @param isVarchar
	 * @param minLength
	 * @param maxLength
	 * @param targets
	 * @param itemName
	 * @return
	 * @throws PropertiesException
	 */
	public static String arrayToSQLRangeValidateNotNull(Boolean isVarchar, Integer minLength,Integer maxLength, String[] targets,String itemName)
			throws PropertiesException {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(");
		if(isVarchar){
			for (int i = 0; i < targets.length; i++) {
				buffer.append("'");
				// The message is built before each check, even when the item passes. maxLength
				// must therefore not be null. The text names only maxLength, although both bounds
				// are passed on.
				buffer.append(String.valueOf(PropertiesHelper.stringNotNull(targets[i], minLength, maxLength, "[" + itemName
						+ ":" + targets[i] + "] can't be null,"
						+ "and its length should within "
						+ maxLength.toString() + ".")).replace("'", "''"));
				buffer.append("'");
				buffer.append(",");
			}
		}else{
			for (int i = 0; i < targets.length; i++) {
				buffer.append(PropertiesHelper.intRangeNotNull(targets[i], minLength, maxLength, "[" + itemName
						+ ":" + targets[i] + "] can't be null,"
						+ "and its value should within "
						+ maxLength.toString() + "."));
				buffer.append(",");
			}
		}
		if(buffer.charAt(buffer.length()-1)==',') buffer.deleteCharAt(buffer.length()-1);
		buffer.append(")");
		return buffer.toString();
	}
	
	/**
	 * Same as the String[] form with bounds, except that each item's value comes from calling
	 * methodName on it. keyProperty must declare that no-argument method itself.
	 */
	public static <V>String arrayToSQLRangeValidateNotNull(Boolean isVarchar,
			Integer minLength, Integer maxLength, V[] targets, String itemName,
			String methodName, Class<V> keyProperty) throws PropertiesException, Universal_500_X_Exception {
		StringBuffer buffer = new StringBuffer();
		try {
			Method method = keyProperty.getDeclaredMethod(methodName);
			buffer.append("(");
			if(isVarchar){
				for (int i = 0; i < targets.length; i++) {
					buffer.append("'");
					// maxLength is read for the message on every item, so it must not be null.
					Object temp = method.invoke(targets[i]);
					buffer.append(String.valueOf(PropertiesHelper.stringNotNull(temp, minLength, maxLength, "[" + itemName
							+ ":" + temp + "] can't be null,"
							+ "and its length should within "
							+ maxLength.toString() + ".")).replace("'", "''"));
					buffer.append("'");
					buffer.append(",");
				}
			}else{
				for (int i = 0; i < targets.length; i++) {
					Object temp = method.invoke(targets[i]);
					buffer.append(PropertiesHelper.intRangeNotNull(temp, minLength, maxLength, "[" + itemName
							+ ":" + temp + "] can't be null,"
							+ "and its value should within "
							+ maxLength.toString() + "."));
					buffer.append(",");
				}
			}
			if(buffer.charAt(buffer.length()-1)==',') buffer.deleteCharAt(buffer.length()-1);
			buffer.append(")");
		} catch (NoSuchMethodException e) {
			throw new Universal_500_X_Exception(500D, methodName+"() was not found.", e);
		} catch (IllegalAccessException e) {
			throw new Universal_500_X_Exception(500D, "Fail to execute "+methodName+"()", e);
		} catch (InvocationTargetException e) {
			throw new Universal_500_X_Exception(500D, "Fail to execute "+methodName+"()", e);
		}
		return buffer.toString();
	}
	
	
	/**
	 * This method could translate a java.util.List object into a SQL range.
	 * e.g.:
	 *  a list holding "alpha" and "beta" becomes "('alpha','beta')" when isVarchar is true.
	 * @param isVarchar : whether every item is written as a quoted string
	 * @param targets : the original list
	 * @return a string after translating
	 * @throws PropertiesException
	 */
	public static String listToSQLRange(Boolean isVarchar,List<String> targets) throws PropertiesException {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(");
		if(isVarchar){
			for (int i = 0; i < targets.size(); i++) {
				buffer.append("'");
				buffer.append(String.valueOf(PropertiesHelper.stringNotNull(targets.get(i), "Unexpected item "+targets.get(i))).replace("'", "''"));
				buffer.append("'");
				buffer.append(",");
			}
		}else{
			for (int i = 0; i < targets.size(); i++) {
				buffer.append(PropertiesHelper.intRangeNotNull(targets.get(i), "Unexpected item "+targets.get(i)));
				buffer.append(",");
			}
		}
		if(buffer.charAt(buffer.length()-1)==',') buffer.deleteCharAt(buffer.length()-1);
		buffer.append(")");
		return buffer.toString();
	}
	
	/**
	 * This method could translate a java.util.List object into a SQL range,
	 * using the value returned by the named no-argument method of every item.
	 * @param isVarchar : whether every item is written as a quoted string
	 * @param targets : the original list
	 * @param itemName : parent item Name
	 * @param methodName : the method declared in keyProperty that gives the value of every item
	 * @param keyProperty : the class of the items
	 * @return a string after translating
	 * @throws PropertiesException 
	 * @throws Universal_500_X_Exception 
	 */
	public static <V>String listToSQLRange(Boolean isVarchar,List<V> targets ,String itemName,String methodName,Class<V> keyProperty) throws PropertiesException, Universal_500_X_Exception{
		StringBuffer buffer = new StringBuffer();
		try {
			// Only methods declared directly on keyProperty are found here. Inherited getters are
			// not.
			Method method = keyProperty.getDeclaredMethod(methodName);
			buffer.append("(");
			if(isVarchar){
				for (int i = 0; i < targets.size(); i++) {
					buffer.append("'");
					Object temp = method.invoke(targets.get(i));
					buffer.append(String.valueOf(PropertiesHelper.stringNotNull(temp, "Unexpected item "+temp)).replace("'", "''"));
					buffer.append("'");
					buffer.append(",");
				}
			}else{
				for (int i = 0; i < targets.size(); i++) {
					Object temp = method.invoke(targets.get(i));
					buffer.append(PropertiesHelper.intRangeNotNull(temp, "Unexpected item "+temp));
					buffer.append(",");
				}
			}
			if(buffer.charAt(buffer.length()-1)==',') buffer.deleteCharAt(buffer.length()-1);
			buffer.append(")");
		} catch (NoSuchMethodException e) {
			throw new Universal_500_X_Exception(500D, methodName+"() was not found.", e);
		} catch (IllegalAccessException e) {
			throw new Universal_500_X_Exception(500D, "Fail to execute "+methodName+"()", e);
		} catch (InvocationTargetException e) {
			throw new Universal_500_X_Exception(500D, "Fail to execute "+methodName+"()", e);
		}
		return buffer.toString();
	}
	
	/**
	 * This method could translate a java.util.List object into a SQL range
	 * and checks every element of this list against minLength and maxLength.
	 * @param isVarchar
	 * @param minLength
	 * @param maxLength
	 * @param targets
	 * @param itemName
	 * @return
	 * @throws PropertiesException
	 */
	public static String listToSQLRangeValidateNotNull(Boolean isVarchar, Integer minLength,Integer maxLength, List<String> targets,String itemName)
			throws PropertiesException {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(");
		if(isVarchar){
			for (int i = 0; i < targets.size(); i++) {
				buffer.append("'");
				buffer.append(String.valueOf(PropertiesHelper.stringNotNull(targets.get(i), minLength, maxLength, "[" + itemName
						+ ":" + targets.get(i) + "] can't be null,"
						+ "and its length should within "
						+ maxLength.toString() + ".")).replace("'", "''"));
				buffer.append("'");
				buffer.append(",");
			}
		}else{
			for (int i = 0; i < targets.size(); i++) {
				buffer.append(PropertiesHelper.intRangeNotNull(targets.get(i), minLength, maxLength, "[" + itemName
						+ ":" + targets.get(i) + "] can't be null,"
						+ "and its value should within "
						+ maxLength.toString() + "."));
				buffer.append(",");
			}
		}
		if(buffer.charAt(buffer.length()-1)==',') buffer.deleteCharAt(buffer.length()-1);
		buffer.append(")");
		return buffer.toString();
	}

	/**
	 * Same as the list form with bounds, except that each item's value comes from calling
	 * methodName on it.
	 */
	public static <V>String listToSQLRangeValidateNotNull(Boolean isVarchar,
			Integer minLength, Integer maxLength, List<V> targets,
			String itemName, String methodName, Class<V> keyProperty) throws PropertiesException, Universal_500_X_Exception {
				StringBuffer buffer = new StringBuffer();
				try {
					// Unlike getDeclaredMethod in the other overloads, getMethod finds public
					// methods only, including inherited ones. A non-public method on keyProperty
					// ends in the "was not found" error.
					Method method = keyProperty.getMethod(methodName);
					buffer.append("(");
					if (isVarchar) {
						for (int i = 0; i < targets.size(); i++) {
							buffer.append("'");
							Object temp = method.invoke(targets.get(i));
							buffer.append(String.valueOf(PropertiesHelper.stringNotNull(temp,
									minLength, maxLength, "[" + itemName + ":" + temp
											+ "] can't be null," + "and its length should within "
											+ maxLength.toString() + ".")).replace("'", "''"));
							buffer.append("'");
							buffer.append(",");
						}
					} else {
						for (int i = 0; i < targets.size(); i++) {
							Object temp = method.invoke(targets.get(i));
							buffer.append(PropertiesHelper.intRangeNotNull(temp,
									minLength, maxLength, "[" + itemName + ":" + temp
											+ "] can't be null," + "and its value should within "
											+ maxLength.toString() + "."));
							buffer.append(",");
			}
		}
				if (buffer.charAt(buffer.length() - 1) == ',') buffer.deleteCharAt(buffer.length() - 1);
				buffer.append(")");
			} catch (NoSuchMethodException e) {
				throw new Universal_500_X_Exception(500D,
						methodName + "() was not found.", e);
			} catch (IllegalAccessException e) {
				throw new Universal_500_X_Exception(500D, "Fail to execute "
						+ methodName + "()", e);
			} catch (InvocationTargetException e) {
				throw new Universal_500_X_Exception(500D, "Fail to execute "
						+ methodName + "()", e);
			}
		return buffer.toString();
	}
	
	
	/**
	 * This method could translate the values of a java.util.Map object into a SQL range,
	 * using the value returned by the named no-argument method of every map value.
	 * @param isVarchar : whether every item is written as a quoted string
	 * @param targets : the original map
	 * @param methodName : the method declared in keyProperty that gives the value of every item
	 * @param keyProperty : the class of the map values
	 * @return a string after translating
	 * @throws PropertiesException 
	 * @throws Universal_500_X_Exception 
	 */
	public static <K,V>String mapToSQLRange(Boolean isVarchar,Map<K,V> targets ,String methodName,Class<V> keyProperty)
			throws PropertiesException, Universal_500_X_Exception {
		StringBuffer buffer = new StringBuffer();
		try {
			Method method = keyProperty.getDeclaredMethod(methodName);
			buffer.append("(");
			if(isVarchar){
				// Items are written in the iteration order of targets.values(). Map keys are never
				// written.
				for (V v : targets.values()) {
					buffer.append("'");
					Object temp = method.invoke(v);
					buffer.append(String.valueOf(PropertiesHelper.stringNotNull(temp, "Unexpected item "+temp)).replace("'", "''"));
					buffer.append("'");
					buffer.append(",");
				}
			}else{
				for (V v : targets.values()) {
					Object temp = method.invoke(v);
					buffer.append(PropertiesHelper.intRangeNotNull(temp, "Unexpected item "+temp));
					buffer.append(",");
				}
			}
			if(buffer.charAt(buffer.length()-1)==',') buffer.deleteCharAt(buffer.length()-1);
			buffer.append(")");
		} catch (NoSuchMethodException e) {
			throw new Universal_500_X_Exception(500D, methodName+"() was not found.", e);
		} catch (IllegalAccessException e) {
			throw new Universal_500_X_Exception(500D, "Fail to execute "+methodName+"()", e);
		} catch (InvocationTargetException e) {
			throw new Universal_500_X_Exception(500D, "Fail to execute "+methodName+"()", e);
		}
		return buffer.toString();
	}
	
	/**
	 * Map form with bounds. Each map value supplies one item through methodName, checked against
	 * minLength and maxLength. Keys are ignored.
	 */
	public static <K,V>String mapToSQLRangeValidateNotNull(Boolean isVarchar, Integer minLength,Integer maxLength, 
			Map<K,V> targets,String itemName,String methodName,Class<V> keyProperty) throws PropertiesException, Universal_500_X_Exception {
		StringBuffer buffer = new StringBuffer();
		try {
			// Only methods declared directly on keyProperty are found. A private one is found, but
			// invoking it raises IllegalAccessException.
			Method method = keyProperty.getDeclaredMethod(methodName);
			buffer.append("(");
			if(isVarchar){
				for (V v : targets.values()) {
					buffer.append("'");
					Object temp = method.invoke(v);
					buffer.append(String.valueOf(PropertiesHelper.stringNotNull(temp, minLength, maxLength, "[" + itemName
							+ ":" + temp + "] can't be null,"
							+ "and its length should within "
							+ maxLength.toString() + ".")).replace("'", "''"));
					buffer.append("'");
					buffer.append(",");
				}
			}else{
				for (V v : targets.values()) {
					Object temp = method.invoke(v);
					buffer.append(PropertiesHelper.intRangeNotNull(temp, minLength, maxLength, "[" + itemName
							+ ":" + temp + "] can't be null,"
							+ "and its value should within "
							+ maxLength.toString() + "."));
					buffer.append(",");
				}
			}
			if(buffer.charAt(buffer.length()-1)==',') buffer.deleteCharAt(buffer.length()-1);
			buffer.append(")");
		} catch (NoSuchMethodException e) {
			throw new Universal_500_X_Exception(500D, methodName+"() was not found.", e);
		} catch (IllegalAccessException e) {
			throw new Universal_500_X_Exception(500D, "Fail to execute "+methodName+"()", e);
		} catch (InvocationTargetException e) {
			throw new Universal_500_X_Exception(500D, "Fail to execute "+methodName+"()", e);
		}
		return buffer.toString();
	}
}
