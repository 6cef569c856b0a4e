// Stand-in for PictureSelector v3's com.luck.picture.lib.entity.LocalMedia.
package com.luck.picture.lib.entity;

/**
 * A picked item: path is the content URI (gallery) or file path (camera) it came from;
 * compressPath and sandboxPath are set by the compress and sandbox engines.
 */
public class LocalMedia {
    private String path;
    private String compressPath;
    private String sandboxPath;
    private String mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
