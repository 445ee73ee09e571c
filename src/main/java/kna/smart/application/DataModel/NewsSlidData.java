/*
 * Holds one news item read from a JSON object: title, post date, id, photo, active flag and
 * article text, all as strings. The JSON constructor copies each present key through its setter,
 * and the getters return the stored text. The no-argument constructor leaves all six fields null.
 */
package kna.smart.application.DataModel;

import org.json.JSONObject;

public class NewsSlidData {

    public static final String JSON_TAG_TITLE = "Title";
    private String Title;
    public static final String JSON_TAG_POSTDATE = "PostDate";
    private String PostDate;
    public static final String JSON_TAG_ID = "Id";
    private String Id;
    public static final String JSON_TAG_PHOTO = "Photo";
    private String Photo;
    /**
     * The constant holds the key "IsActive" even though its own name is spelled JSON_TAG_ISCTIVE.
     */
    public static final String JSON_TAG_ISCTIVE = "IsActive";
    /**
     * A JSON boolean is turned into text by optString, so {"IsActive": true} stores "true".
     * Callers must compare strings rather than test a boolean.
     */
    private String IsActive;
    public static final String JSON_TAG_ARTICLE = "Article";
    private String Article;
    /**
     * Holds the object given to the JSON constructor, despite the field's name; null after the
     * no-argument constructor.
     */
    private JSONObject SickData;

    public NewsSlidData() {

    }

    /**
     * Skips keys that are absent or JSON null, leaving those fields null. A numeric Id such as 12
     * becomes "12". A null json throws NullPointerException.
     */
    public NewsSlidData(JSONObject json) {
        this.SickData = json;
        if (!json.isNull(JSON_TAG_ARTICLE)) {
            this.setArticle(json.optString(JSON_TAG_ARTICLE));
        }
        if (!json.isNull(JSON_TAG_ID)) {
            this.setId(json.optString(JSON_TAG_ID));
        }
        if (!json.isNull(JSON_TAG_ISCTIVE)) {
            this.setIsActive(json.optString(JSON_TAG_ISCTIVE));
        }
        if (!json.isNull(JSON_TAG_PHOTO)) {
            this.setPhoto(json.optString(JSON_TAG_PHOTO));
        }
        if (!json.isNull(JSON_TAG_POSTDATE)) {
            this.setPostDate(json.optString(JSON_TAG_POSTDATE));
        }
        if (!json.isNull(JSON_TAG_TITLE)) {
            this.setTitle(json.optString(JSON_TAG_TITLE));
        }
    }

    public void setArticle(String article) {
        Article = article;
    }
    public String getArticle() {
        return Article;
    }
    public void setId(String id) {
        Id = id;
    }
    public String getId() {
        return Id;
    }
    public void setIsActive(String isActive) {
        IsActive = isActive;
    }
    public String getIsActive() {
        return IsActive;
    }
    public void setPhoto(String photo) {
        Photo = photo;
    }
    public String getPhoto() {
        return Photo;
    }
    public void setPostDate(String postDate) {
        PostDate = postDate;
    }
    public String getPostDate() {
        return PostDate;
    }
    public void setTitle(String title) {
        Title = title;
    }
    public String getTitle() {
        return Title;
    }
}
