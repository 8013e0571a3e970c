package com.brarilin.ui.photo;

import java.io.File;

/**
 * One of the user's own report photos as PhotoActivity sends it: its id, type ("1" check results,
 * "2" case history, "3" prescription), title, content and the new picture files.
 */
public class PhotoReportRequest {

    private String id;
    private String type;
    private String title;
    private String content;
    private File[] files;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public File[] getFiles() {
        return files;
    }

    public void setFiles(File[] files) {
        this.files = files;
    }
}
