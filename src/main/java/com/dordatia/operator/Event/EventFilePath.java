package com.dordatia.operator.Event;

/**
 * Posted after a picture was uploaded, with the local path of the uploaded file.
 */
public class EventFilePath {
    private String filePath;

    public EventFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
