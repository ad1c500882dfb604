package com.zennovan.mantshirt;

/**
 * One downloadable suit. downloaded decides the badge in SuitThumbAdapter and whether a tap offers
 * a download.
 */
public class SuitItem {
	private int suitId;
	private String name;
	private String imageUrl;
	private boolean cached;
	private boolean downloaded;
	
	public int getSuitId() {
		return suitId;
	}
	public void setSuitId(int suitId) {
		this.suitId = suitId;
	}	
	
	public void setName(String name) {
		this.name = name;
	}
	public void setCached(boolean cached) {
		this.cached = cached;
	}
	public String getName() {
		return name;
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
