/*
 * Holds the label, image index, key and task message for one list item, with plain getters and
 * setters and no serialization support.
 */
package com.app.data;

public class MainItemData {
	private int imgindex;
	private String txt;
	private String key;
	private String taskmsg;
	
	public MainItemData(String txt,int imgindex,String key,String taskmsg) {
		setTxt(txt);
		setImgindex(imgindex);
		setKey(key);
		// A taskmsg of "0/0" is stored as an empty string while "3/5" is kept as is; a null
		// taskmsg throws NullPointerException here.
		if(taskmsg.equals("0/0")){
			this.setTaskmsg("");
		}else{
			this.setTaskmsg(taskmsg);
		}
	}
	/**
	 * @return the imgindex
	 */
	public int getImgindex() {
		return imgindex;
	}
	/**
	 * @param imgindex the imgindex to set
	 */
	public void setImgindex(int imgindex) {
		this.imgindex = imgindex;
	}
	/**
	 * @return the txt
	 */
	public String getTxt() {
		return txt;
	}
	/**
	 * @param txt the txt to set
	 */
	public void setTxt(String txt) {
		this.txt = txt;
	}
	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}
	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}
	/**
	 * @return the taskmsg
	 */
	public String getTaskmsg() {
		return taskmsg;
	}
	/**
	 * @param taskmsg the taskmsg to set
	 */
	public void setTaskmsg(String taskmsg) {
		this.taskmsg = taskmsg;
	}
}
