/*
 * Holds an id, a file path and a recording time; toString returns only the path, so id and time
 * never appear in printed text.
 */
package com.evnora.phone.nvestigation.fragment;

/**
 * 本地未上传的录音（DbUtils实体，id为自增主键）；列表显示与播放都用其路径
 */
public class AudioPath {
	private int id;
	private String path; // 录音文件路径
	private String time; // 录制时间

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return path;
	}
}
