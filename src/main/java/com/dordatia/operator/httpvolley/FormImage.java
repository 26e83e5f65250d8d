package com.dordatia.operator.httpvolley;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * One part of a multipart upload: an image (its form name, file name and type), or the text field
 * description or siteId.
 */
public class FormImage {
    /**
     * 表单名, e.g. "file"
     */
    private String name;
    private String fileName;
    /**
     * 内容类型, e.g. image/jpeg or text/plain
     */
    private String mime;
    private Bitmap bitmap;
    private String description;
    private String siteId;

    public FormImage() {
    }

    public FormImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * The image as JPEG bytes, or null when this part holds no image.
     */
    public byte[] getValue() {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        return bos.toByteArray();
    }
}
