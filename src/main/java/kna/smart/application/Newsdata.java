/*
 * Holds one news item read from a JSON object in seven string fields, each filled from the key
 * named by the matching constant. The JSON constructor copies a value only when its key is present
 * and not JSON null, so a missing key leaves that field null. The source object itself is kept in
 * categoryObj. Plain getters and setters give access to each field afterwards.
 */
package kna.smart.application;

import org.json.JSONObject;

public class Newsdata {

    public static final String JSON_TAG_NEWS_TITLE = "Title";
    public static final String JSON_TAG_NEWS_SUMMARY = "Summary";
    public static final String JSON_TAG_NEWS_IMAGE = "Image";
    public static final String JSON_TAG_NEWS_ARTICLE = "Article";
    public static final String JSON_TAG_NEWS_ID = "ID";
    public static final String JSON_TAG_NEWS_POSTDATE = "PostDate";
    public static final String JSON_TAG_NEWS_CATEGORY_ID = "CategoryID";
    private String title;
    private String summary;
    private String image;
    private String article;
    private String id;
    private String postdate;
    private String categoryid;
    private JSONObject categoryObj;

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public Newsdata(){}
    public Newsdata(JSONObject jsonObject){


        // Keeps a reference to the object passed in, not a copy.
        categoryObj=jsonObject;

        // isNull is true both for an absent key and for an explicit null, so either case skips the
        // setter; otherwise optString returns the value as text, so an ID of 42 is stored as "42".
        if(!jsonObject.isNull(JSON_TAG_NEWS_TITLE)){
            this.settitle(jsonObject.optString(JSON_TAG_NEWS_TITLE));
        }
        if(!jsonObject.isNull(JSON_TAG_NEWS_SUMMARY)){
            this.setsummary(jsonObject.optString(JSON_TAG_NEWS_SUMMARY));
        }

        if(!jsonObject.isNull(JSON_TAG_NEWS_IMAGE)){
            this.setimage(jsonObject.optString(JSON_TAG_NEWS_IMAGE));
        }

        if(!jsonObject.isNull(JSON_TAG_NEWS_ARTICLE)){
            this.setarticle(jsonObject.optString(JSON_TAG_NEWS_ARTICLE));
        }

        if(!jsonObject.isNull(JSON_TAG_NEWS_ID)){
            this.setid(jsonObject.optString(JSON_TAG_NEWS_ID));
        }
        if(!jsonObject.isNull(JSON_TAG_NEWS_POSTDATE)){
            this.setpostdate(jsonObject.optString(JSON_TAG_NEWS_POSTDATE));
        }


        if(!jsonObject.isNull(JSON_TAG_NEWS_CATEGORY_ID)){
            this.setcategoryid(jsonObject.optString(JSON_TAG_NEWS_CATEGORY_ID));
        }


    }


    public void settitle(String title){
        this.title=title;
    }
    public String gettitle(){return title;}

    public void setsummary(String summary){
        this.summary=summary;
    }
    public String getsummary(){return summary;}
    public void setimage(String image){
        this.image=image;
    }
    public String getimage(){return image;}
    public void setarticle(String article){
        this.article=article;
    }
    public String getarticle(){return article;}
    public void setid(String id){
        this.id=id;
    }
    public String getid(){return id;}

    public void setpostdate(String postdate){
        this.postdate=postdate;
    }
    public String getpostdate(){return postdate;}

    public void setcategoryid(String categoryid){
        this.categoryid=categoryid;
    }
    public String getcategoryid(){return categoryid;}


}
