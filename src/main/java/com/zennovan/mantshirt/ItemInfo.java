package com.zennovan.mantshirt;

/**
 * Plain holder with no validation. Any string may be null, and index defaults to 0.
 */
public class ItemInfo {

    private int index;
    private String name;
    private String path;
    private String imagePath;
    private String thumbnailPath;

    /**
     * @return the index
     */
    public int getIndex() {
        return index;
    }

    /**
     * @param index the index to set
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param path the path to set
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * @return the path
     */
    public String getPath() {
        return path;
    }

    /**
     * @param path the image path to set
     */
    public void setImagePath(String path) {
        // Stores into imagePath, not path, despite the parameter name.
        this.imagePath = path;
    }

    /**
     * @return the image path
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * @return the thumbnailPath
     */
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    /**
     * @param thumbnailPath the thumbnailPath to set
     */
    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
