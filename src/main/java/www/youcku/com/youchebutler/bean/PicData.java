package www.youcku.com.youchebutler.bean;

/**
 * Reply data of a picture upload: the stored file's name and URL.
 */
public class PicData {
    private String file_name;
    private String url;

    public String getFile_name() {
        return file_name;
    }

    public String getUrl() {
        return url;
    }
}
