/*
 * Holds one text content and a list of image strings behind plain getters and setters; being
 * Serializable, it can pass whole through Java serialization.
 */
package www.youcku.com.youchebutler.bean;

import java.io.Serializable;
import java.util.List;

public class Info implements Serializable{
    String content;
    List<String> imageList;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getContent() {

        return content;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
