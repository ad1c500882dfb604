/*
 * Plain data record for one suit: its id, local path, image URL, whether it is a default and
 * whether it has been downloaded.
 */
package com.zennovan.mantshirt;

public class SuitItem {
	private int suitId;
	private String localPath;
	private String imageUrl;
	private boolean isDefault;
	/**
	 * Read by the suit list to decide between showing a plain thumbnail and starting the download
	 * prompt.
	 */
	private boolean downloaded;
	
	public int getSuitId() {
		return suitId;
	}
	public void setSuitId(int suitId) {
		this.suitId = suitId;
	}	
	
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	public String getLocalPath() {
		return localPath;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public String getImageUrl(){
		return this.imageUrl;
	}
	
	public boolean getDownloaded(){
		return this.downloaded;
	}
}
