package com.galdeza.goldenline.model.home;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
 * class structure; adding, removing or retyping any field changes that id, and instances
 * serialized before the change then fail to deserialize with InvalidClassException.
 */
public class MediaAssertBean implements Serializable

{

    /**
     * tag is the only field the full constructor does not take, so it stays 0 until setTag is
     * called, yet toString prints it first.
     */
    private int tag;
    /**
     * With the no-argument constructor, int fields such as id, enabled, site_id and status start
     * at 0, so a stored 0 cannot be told apart from a value that was never set.
     */
    private int id;
    /**
     * createTime and updateTime are Strings, not parsed dates, so no format is checked when they
     * are stored.
     */
    private String createTime;
    private String updateTime;
    private int enabled;
    private String cms_column_id;
    private String cms_column_name;
    private int site_id;
    private String copyright_id;
    private String copyright_material_id;
    private String source_path;
    private int status;
    /**
     * createtime differs from createTime only in the case of one letter, yet it is a separate
     * field with its own accessor pair; the constructor takes them as its 2nd and 12th arguments,
     * and writing one never changes the other.
     */
    private String createtime;
    private int uv;
    /**
     * tureuv is a String although uv beside it is an int, so any numeric use needs a conversion by
     * the caller.
     */
    private String tureuv;
    private String jurisdiction;
    private String vd;
    private String columnId;
    private String columnName;
    /**
     * mam_CreateDate and mam_PublishDate are ints, while mam_Airtime and mam_STAMPTIME further
     * down are Strings; the class does no conversion between these forms.
     */
    private int mam_CreateDate;
    private String mam_Description;
    private int mam_PublishDate;
    private String mam_TVColumnMarkID;
    private String mam_TVColumnMarkName;
    private String mam_VideoEditor;
    /**
     * mam_SeriesOrder and mam_SeriesSum are independent ints, and nothing checks that the order
     * lies within the sum, so either may be 0 or negative.
     */
    private int mam_SeriesOrder;
    /**
     * The video URLs form a Flash group (mam_VideoFlashUrl, H, L, UH) and a plain group
     * (mam_VideoUrl, H, L, UH); every one is its own String, and none falls back to another when
     * null.
     */
    private String mam_VideoFlashUrl;
    private String mam_VideoFlashHUrl;
    private String mam_VideoFlashLUrl;
    /**
     * Poster images sit in three unrelated fields, mam_BigPostUrl, mam_SmallPosterUrl and
     * mam_PosterUrl; the first is spelled BigPost, and its accessors keep that spelling.
     */
    private String mam_BigPostUrl;
    private String mam_SmallPosterUrl;
    private String mam_ProducerID;
    private String mam_VideoFlashUHUrl;
    private String mam_VideoUHUrl;
    /**
     * mam_Actors, and mam_Tags below, are each one String; the class never splits them, so any
     * separators inside are left for the caller to parse.
     */
    private String mam_Actors;
    private String mam_Airtime;
    private String mam_NodeID;
    private String mam_NodeName;
    private String mam_Director;
    private String mam_STAMPTIME;
    private String mam_Title;
    private String mam_SubTitle;
    private String mam_Tags;
    private String mam_CPNAME;
    private String mam_CMCCID;
    private String mam_UUID;
    private String mam_PrgType;
    private int mam_SeriesSum;
    /**
     * mam_Duration is a plain int with no unit or range enforced here; 0 is both the default and a
     * storable value.
     */
    private int mam_Duration;
    private String mam_VideoUrl;
    private String mam_VideoHUrl;
    private String mam_VideoLUrl;
    private String mam_PosterUrl;


    /**
     * colName is kept apart from columnName and cms_column_name, and the three are never
     * synchronised, so a caller that relies on one must set that one itself.
     */
    private String colName;

    /**
     * Leaves every String null and every int 0; code that creates the bean empty and fills it
     * through setters depends on this constructor.
     */
    public MediaAssertBean() {
    }

    /**
     * Assigns every field except tag straight from its argument, in field order. Many neighbouring
     * parameters share a type, so swapping two still compiles; passing title and subtitle in
     * reverse, for example, puts the subtitle into mam_Title. No argument is trimmed or checked
     * for null.
     */
    public MediaAssertBean(int id, String createTime, String updateTime,
                           int enabled, String cms_column_id,
                           String cms_column_name, int site_id, String copyright_id,
                           String copyright_material_id, String source_path,
                           int status, String createtime, int uv, String tureuv,
                           String jurisdiction, String vd, String columnId,
                           String columnName, int mam_CreateDate,
                           String mam_Description, int mam_PublishDate,
                           String mam_TVColumnMarkID, String mam_TVColumnMarkName,
                           String mam_VideoEditor, int mam_SeriesOrder,
                           String mam_VideoFlashUrl, String mam_VideoFlashHUrl,
                           String mam_VideoFlashLUrl, String mam_BigPostUrl,
                           String mam_SmallPosterUrl, String mam_ProducerID,
                           String mam_VideoFlashUHUrl, String mam_VideoUHUrl,
                           String mam_Actors, String mam_Airtime, String mam_NodeID,
                           String mam_NodeName, String mam_Director, String mam_STAMPTIME,
                           String mam_Title, String mam_SubTitle, String mam_Tags,
                           String mam_CPNAME, String mam_CMCCID, String mam_UUID,
                           String mam_PrgType, int mam_SeriesSum, int mam_Duration,
                           String mam_VideoUrl, String mam_VideoHUrl,
                           String mam_VideoLUrl, String mam_PosterUrl, String colName) {
        // The assignments map one to one onto the parameter list; a new field has to be added to
        // the parameters, here, and to toString together, or those three fall out of step.
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.enabled = enabled;
        this.cms_column_id = cms_column_id;
        this.cms_column_name = cms_column_name;
        this.site_id = site_id;
        this.copyright_id = copyright_id;
        this.copyright_material_id = copyright_material_id;
        this.source_path = source_path;
        this.status = status;
        // The 12th argument goes into createtime, whereas createTime got the 2nd.
        this.createtime = createtime;
        this.uv = uv;
        this.tureuv = tureuv;
        this.jurisdiction = jurisdiction;
        this.vd = vd;
        this.columnId = columnId;
        this.columnName = columnName;
        this.mam_CreateDate = mam_CreateDate;
        this.mam_Description = mam_Description;
        this.mam_PublishDate = mam_PublishDate;
        this.mam_TVColumnMarkID = mam_TVColumnMarkID;
        this.mam_TVColumnMarkName = mam_TVColumnMarkName;
        this.mam_VideoEditor = mam_VideoEditor;
        this.mam_SeriesOrder = mam_SeriesOrder;
        this.mam_VideoFlashUrl = mam_VideoFlashUrl;
        this.mam_VideoFlashHUrl = mam_VideoFlashHUrl;
        this.mam_VideoFlashLUrl = mam_VideoFlashLUrl;
        this.mam_BigPostUrl = mam_BigPostUrl;
        this.mam_SmallPosterUrl = mam_SmallPosterUrl;
        this.mam_ProducerID = mam_ProducerID;
        // mam_VideoFlashUHUrl and mam_VideoUHUrl are passed together right after mam_ProducerID,
        // not beside their Flash and plain siblings, so check argument order against this
        // sequence.
        this.mam_VideoFlashUHUrl = mam_VideoFlashUHUrl;
        this.mam_VideoUHUrl = mam_VideoUHUrl;
        this.mam_Actors = mam_Actors;
        this.mam_Airtime = mam_Airtime;
        this.mam_NodeID = mam_NodeID;
        this.mam_NodeName = mam_NodeName;
        this.mam_Director = mam_Director;
        this.mam_STAMPTIME = mam_STAMPTIME;
        this.mam_Title = mam_Title;
        this.mam_SubTitle = mam_SubTitle;
        this.mam_Tags = mam_Tags;
        this.mam_CPNAME = mam_CPNAME;
        this.mam_CMCCID = mam_CMCCID;
        this.mam_UUID = mam_UUID;
        this.mam_PrgType = mam_PrgType;
        this.mam_SeriesSum = mam_SeriesSum;
        this.mam_Duration = mam_Duration;
        this.mam_VideoUrl = mam_VideoUrl;
        this.mam_VideoHUrl = mam_VideoHUrl;
        this.mam_VideoLUrl = mam_VideoLUrl;
        this.mam_PosterUrl = mam_PosterUrl;
        // colName is the last parameter, after mam_PosterUrl.
        this.colName = colName;
    }

    /**
     * Returns 0 unless setTag was called, because neither constructor sets tag.
     */
    public int getTag()

    {
        return tag;
    }

    /**
     * Accepts any int; inside this class only toString reads tag back.
     */
    public void setTag(int tag)

    {
        this.tag = tag;
    }

    /**
     * Like every setter here, it stores the argument unchanged with no range or null check, so
     * negative ids, null Strings and empty Strings are all kept as given.
     */
    public void setId(int id)

    {
        this.id = id;
    }

    public int getId()

    {
        return id;
    }

    /**
     * Writes only createTime; the createtime field is left unchanged.
     */
    public void setCreateTime(String createTime)

    {
        this.createTime = createTime;
    }

    public String getCreateTime()

    {
        return createTime;
    }

    public void setUpdateTime(String updateTime)

    {
        this.updateTime = updateTime;
    }

    public String getUpdateTime()

    {
        return updateTime;
    }

    /**
     * enabled has no allowed values defined here, so any int is stored.
     */
    public void setEnabled(int enabled)

    {
        this.enabled = enabled;
    }

    public int getEnabled()

    {
        return enabled;
    }

    /**
     * Accessor names keep the field's underscores, as in getCms_column_id, so renaming the field
     * means renaming both accessors to match.
     */
    public void setCms_column_id(String cms_column_id) {
        this.cms_column_id = cms_column_id;
    }

    public String getCms_column_id() {
        return cms_column_id;
    }

    public void setCms_column_name(String cms_column_name) {
        this.cms_column_name = cms_column_name;
    }

    public String getCms_column_name() {
        return cms_column_name;
    }

    public void setSite_id(int site_id)

    {
        this.site_id = site_id;
    }

    public int getSite_id()

    {
        return site_id;
    }

    public void setCopyright_id(String copyright_id) {
        this.copyright_id = copyright_id;
    }

    public String getCopyright_id() {
        return copyright_id;
    }

    public void setCopyright_material_id(String copyright_material_id)

    {
        this.copyright_material_id = copyright_material_id;
    }

    public String getCopyright_material_id()

    {
        return copyright_material_id;
    }

    public void setSource_path(String source_path) {
        this.source_path = source_path;
    }

    public String getSource_path() {
        return source_path;
    }

    /**
     * status is a plain int with no allowed set, like enabled.
     */
    public void setStatus(int status)

    {
        this.status = status;
    }

    public int getStatus()

    {
        return status;
    }

    /**
     * Pairs only with createtime; setCreateTime and getCreateTime work on the other field.
     */
    public void setCreatetime(String createtime)

    {
        this.createtime = createtime;
    }

    public String getCreatetime()

    {
        return createtime;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public int getUv() {
        return uv;
    }

    /**
     * Takes any String; no numeric format is enforced.
     */
    public void setTureuv(String tureuv) {
        this.tureuv = tureuv;
    }

    public String getTureuv() {
        return tureuv;
    }

    public void setJurisdiction(String jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    public String getJurisdiction() {
        return jurisdiction;
    }

    public void setVd(String vd) {
        this.vd = vd;
    }

    public String getVd() {
        return vd;
    }

    /**
     * columnId is a String, while site_id is an int, so the two id styles need different handling
     * by callers.
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnId() {
        return columnId;
    }

    /**
     * Builds one line naming every field in declaration order, tag first and colName last. String
     * values are wrapped in single quotes and ints are not. String concatenation turns a null
     * String into the text null, so a bean with only id 7 set starts MediaAssertBean{tag=0, id=7,
     * createTime='null'. All URLs and descriptions are included, so the output can be long.
     */
    @Override
    public String toString() {
        // A field that is not appended here will not appear in this output.
        return "MediaAssertBean{" +
               "tag=" + tag +
               ", id=" + id +
               ", createTime='" + createTime + '\'' +
               ", updateTime='" + updateTime + '\'' +
               ", enabled=" + enabled +
               ", cms_column_id='" + cms_column_id + '\'' +
               ", cms_column_name='" + cms_column_name + '\'' +
               ", site_id=" + site_id +
               ", copyright_id='" + copyright_id + '\'' +
               ", copyright_material_id='" + copyright_material_id + '\'' +
               ", source_path='" + source_path + '\'' +
               ", status=" + status +
               ", createtime='" + createtime + '\'' +
               ", uv=" + uv +
               ", tureuv='" + tureuv + '\'' +
               ", jurisdiction='" + jurisdiction + '\'' +
               ", vd='" + vd + '\'' +
               ", columnId='" + columnId + '\'' +
               ", columnName='" + columnName + '\'' +
               ", mam_CreateDate=" + mam_CreateDate +
               ", mam_Description='" + mam_Description + '\'' +
               ", mam_PublishDate=" + mam_PublishDate +
               ", mam_TVColumnMarkID='" + mam_TVColumnMarkID + '\'' +
               ", mam_TVColumnMarkName='" + mam_TVColumnMarkName + '\'' +
               ", mam_VideoEditor='" + mam_VideoEditor + '\'' +
               ", mam_SeriesOrder=" + mam_SeriesOrder +
               ", mam_VideoFlashUrl='" + mam_VideoFlashUrl + '\'' +
               ", mam_VideoFlashHUrl='" + mam_VideoFlashHUrl + '\'' +
               ", mam_VideoFlashLUrl='" + mam_VideoFlashLUrl + '\'' +
               ", mam_BigPostUrl='" + mam_BigPostUrl + '\'' +
               ", mam_SmallPosterUrl='" + mam_SmallPosterUrl + '\'' +
               ", mam_ProducerID='" + mam_ProducerID + '\'' +
               ", mam_VideoFlashUHUrl='" + mam_VideoFlashUHUrl + '\'' +
               ", mam_VideoUHUrl='" + mam_VideoUHUrl + '\'' +
               ", mam_Actors='" + mam_Actors + '\'' +
               ", mam_Airtime='" + mam_Airtime + '\'' +
               ", mam_NodeID='" + mam_NodeID + '\'' +
               ", mam_NodeName='" + mam_NodeName + '\'' +
               ", mam_Director='" + mam_Director + '\'' +
               ", mam_STAMPTIME='" + mam_STAMPTIME + '\'' +
               ", mam_Title='" + mam_Title + '\'' +
               ", mam_SubTitle='" + mam_SubTitle + '\'' +
               ", mam_Tags='" + mam_Tags + '\'' +
               ", mam_CPNAME='" + mam_CPNAME + '\'' +
               ", mam_CMCCID='" + mam_CMCCID + '\'' +
               ", mam_UUID='" + mam_UUID + '\'' +
               ", mam_PrgType='" + mam_PrgType + '\'' +
               ", mam_SeriesSum=" + mam_SeriesSum +
               ", mam_Duration=" + mam_Duration +
               ", mam_VideoUrl='" + mam_VideoUrl + '\'' +
               ", mam_VideoHUrl='" + mam_VideoHUrl + '\'' +
               ", mam_VideoLUrl='" + mam_VideoLUrl + '\'' +
               ", mam_PosterUrl='" + mam_PosterUrl + '\'' +
               ", colName='" + colName + '\'' +
               '}';
    }

    /**
     * Changes only columnName; cms_column_name and colName keep their own values.
     */
    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * Takes an int, unlike the String-typed mam_Airtime and mam_STAMPTIME; no date check is made.
     */
    public void setMam_CreateDate(int mam_CreateDate) {
        this.mam_CreateDate = mam_CreateDate;
    }

    public int getMam_CreateDate() {
        return mam_CreateDate;
    }

    public void setMam_Description(String mam_Description) {
        this.mam_Description = mam_Description;
    }

    public String getMam_Description() {
        return mam_Description;
    }

    public void setMam_PublishDate(int mam_PublishDate) {
        this.mam_PublishDate = mam_PublishDate;
    }

    public int getMam_PublishDate() {
        return mam_PublishDate;
    }

    /**
     * The mark ID and mark name are stored separately, and setting one neither looks up nor
     * updates the other.
     */
    public void setMam_TVColumnMarkID(String mam_TVColumnMarkID) {
        this.mam_TVColumnMarkID = mam_TVColumnMarkID;
    }

    public String getMam_TVColumnMarkID() {
        return mam_TVColumnMarkID;
    }

    public void setMam_TVColumnMarkName(String mam_TVColumnMarkName) {
        this.mam_TVColumnMarkName = mam_TVColumnMarkName;
    }

    public String getMam_TVColumnMarkName() {
        return mam_TVColumnMarkName;
    }

    public void setMam_VideoEditor(String mam_VideoEditor) {
        this.mam_VideoEditor = mam_VideoEditor;
    }

    public String getMam_VideoEditor() {
        return mam_VideoEditor;
    }

    /**
     * Stored without any comparison to mam_SeriesSum.
     */
    public void setMam_SeriesOrder(int mam_SeriesOrder) {
        this.mam_SeriesOrder = mam_SeriesOrder;
    }

    public int getMam_SeriesOrder() {
        return mam_SeriesOrder;
    }

    /**
     * Sets only the plain Flash URL; the H, L and UH Flash variants are not derived from it.
     */
    public void setMam_VideoFlashUrl(String mam_VideoFlashUrl) {
        this.mam_VideoFlashUrl = mam_VideoFlashUrl;
    }

    public String getMam_VideoFlashUrl() {
        return mam_VideoFlashUrl;
    }

    public void setMam_VideoFlashHUrl(String mam_VideoFlashHUrl) {
        this.mam_VideoFlashHUrl = mam_VideoFlashHUrl;
    }

    public String getMam_VideoFlashHUrl() {
        return mam_VideoFlashHUrl;
    }

    public void setMam_VideoFlashLUrl(String mam_VideoFlashLUrl) {
        this.mam_VideoFlashLUrl = mam_VideoFlashLUrl;
    }

    public String getMam_VideoFlashLUrl() {
        return mam_VideoFlashLUrl;
    }

    /**
     * Accessor names follow the field's BigPost spelling, not Poster.
     */
    public void setMam_BigPostUrl(String mam_BigPostUrl) {
        this.mam_BigPostUrl = mam_BigPostUrl;
    }

    public String getMam_BigPostUrl() {
        return mam_BigPostUrl;
    }

    public void setMam_SmallPosterUrl(String mam_SmallPosterUrl) {
        this.mam_SmallPosterUrl = mam_SmallPosterUrl;
    }

    public String getMam_SmallPosterUrl() {
        return mam_SmallPosterUrl;
    }

    public void setMam_ProducerID(String mam_ProducerID) {
        this.mam_ProducerID = mam_ProducerID;
    }

    public String getMam_ProducerID() {
        return mam_ProducerID;
    }

    public void setMam_VideoFlashUHUrl(String mam_VideoFlashUHUrl) {
        this.mam_VideoFlashUHUrl = mam_VideoFlashUHUrl;
    }

    public String getMam_VideoFlashUHUrl() {
        return mam_VideoFlashUHUrl;
    }

    /**
     * Independent of mam_VideoFlashUHUrl; each UH URL must be set on its own.
     */
    public void setMam_VideoUHUrl(String mam_VideoUHUrl) {
        this.mam_VideoUHUrl = mam_VideoUHUrl;
    }

    public String getMam_VideoUHUrl() {
        return mam_VideoUHUrl;
    }

    public void setMam_Actors(String mam_Actors) {
        this.mam_Actors = mam_Actors;
    }

    public String getMam_Actors() {
        return mam_Actors;
    }

    public void setMam_Airtime(String mam_Airtime) {
        this.mam_Airtime = mam_Airtime;
    }

    public String getMam_Airtime() {
        return mam_Airtime;
    }

    public void setMam_NodeID(String mam_NodeID) {
        this.mam_NodeID = mam_NodeID;
    }

    public String getMam_NodeID() {
        return mam_NodeID;
    }

    public void setMam_NodeName(String mam_NodeName) {
        this.mam_NodeName = mam_NodeName;
    }

    public String getMam_NodeName() {
        return mam_NodeName;
    }

    public void setMam_Director(String mam_Director) {
        this.mam_Director = mam_Director;
    }

    public String getMam_Director() {
        return mam_Director;
    }

    /**
     * Stored as a String, with no conversion to the int date fields.
     */
    public void setMam_STAMPTIME(String mam_STAMPTIME) {
        this.mam_STAMPTIME = mam_STAMPTIME;
    }

    public String getMam_STAMPTIME() {
        return mam_STAMPTIME;
    }

    /**
     * Title and subtitle are independent; neither is filled from the other.
     */
    public void setMam_Title(String mam_Title) {
        this.mam_Title = mam_Title;
    }

    public String getMam_Title() {
        return mam_Title;
    }

    public void setMam_SubTitle(String mam_SubTitle) {
        this.mam_SubTitle = mam_SubTitle;
    }

    public String getMam_SubTitle() {
        return mam_SubTitle;
    }

    public void setMam_Tags(String mam_Tags) {
        this.mam_Tags = mam_Tags;
    }

    public String getMam_Tags() {
        return mam_Tags;
    }

    public void setMam_CPNAME(String mam_CPNAME) {
        this.mam_CPNAME = mam_CPNAME;
    }

    public String getMam_CPNAME() {
        return mam_CPNAME;
    }

    public void setMam_CMCCID(String mam_CMCCID) {
        this.mam_CMCCID = mam_CMCCID;
    }

    public String getMam_CMCCID() {
        return mam_CMCCID;
    }

    /**
     * Kept as a plain String; no UUID format is checked.
     */
    public void setMam_UUID(String mam_UUID) {
        this.mam_UUID = mam_UUID;
    }

    public String getMam_UUID() {
        return mam_UUID;
    }

    public void setMam_PrgType(String mam_PrgType) {
        this.mam_PrgType = mam_PrgType;
    }

    public String getMam_PrgType() {
        return mam_PrgType;
    }

    /**
     * Any int is kept, including values below mam_SeriesOrder.
     */
    public void setMam_SeriesSum(int mam_SeriesSum) {
        this.mam_SeriesSum = mam_SeriesSum;
    }

    public int getMam_SeriesSum() {
        return mam_SeriesSum;
    }

    /**
     * Any int is accepted, including negatives; no unit conversion happens here.
     */
    public void setMam_Duration(int mam_Duration) {
        this.mam_Duration = mam_Duration;
    }

    public int getMam_Duration() {
        return mam_Duration;
    }

    /**
     * Sets only the plain URL; the H, L and UH variants keep their own values.
     */
    public void setMam_VideoUrl(String mam_VideoUrl) {
        this.mam_VideoUrl = mam_VideoUrl;
    }

    public String getMam_VideoUrl() {
        return mam_VideoUrl;
    }

    public void setMam_VideoHUrl(String mam_VideoHUrl) {
        this.mam_VideoHUrl = mam_VideoHUrl;
    }

    public String getMam_VideoHUrl() {
        return mam_VideoHUrl;
    }

    public void setMam_VideoLUrl(String mam_VideoLUrl) {
        this.mam_VideoLUrl = mam_VideoLUrl;
    }

    public String getMam_VideoLUrl() {
        return mam_VideoLUrl;
    }

    /**
     * Separate from mam_BigPostUrl and mam_SmallPosterUrl; setting it changes neither.
     */
    public void setMam_PosterUrl(String mam_PosterUrl) {
        this.mam_PosterUrl = mam_PosterUrl;
    }

    public String getMam_PosterUrl() {
        return mam_PosterUrl;
    }

    /**
     * Changes only colName, not columnName or cms_column_name.
     */
    public void setColName(String colName) {
        this.colName = colName;
    }

    public String getColName() {
        return colName;
    }
}
