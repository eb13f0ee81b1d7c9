/*
 * Serializable description of one image: its path or server address, thumbnail address, group,
 * source type, file id, index and title. Lists of these are put into Bundles by the picker, and
 * toJsonString turns one item into JSON text.
 */
package com.evnora.phone.photo.multiimagechooser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 一张图片：本地路径或服务器地址、缩略图地址、所在分组、来源、文件号、序号、标题
 */
public class PhotoItemModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String path;

	private String thumb;

	private String group;

	private String sourcetype;

	private String fileid;

	private String index;

	private String title;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getSourcetype() {
		return sourcetype;
	}

	public void setSourcetype(String sourcetype) {
		this.sourcetype = sourcetype;
	}

	public void setFileid(String fileid) {
		this.fileid = fileid;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 分组保存时提交的json文本（键名同分组信息中的图片项）
	 */
	public String toJsonString() throws JSONException {
		// JSONObject.put with a null value removes the key, so any unset field, such as a missing
		// title, is left out of the text rather than written as null.
		JSONObject json = new JSONObject();
		json.put("fileid", fileid);
		json.put("group", group);
		json.put("index", index);
		json.put("path", path);
		json.put("thumb", thumb);
		json.put("sourcetype", sourcetype);
		json.put("title", title);
		return json.toString();
	}
}
