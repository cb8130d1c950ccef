/*
 * Plain holder of four share strings with getters, setters and a toString; all four start null,
 * and no setter checks its input.
 */
package com.mirimex.framework;

/** 游戏传入的分享参数，extension 用作分享链接 */
public class ShareParams {

	private String title;
	private String content;
	private String extension;
	private String imgPath;

	public String getContent() {
		return content;
	}

	public String getExtension() {
		return extension;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Each field prints in order, with null shown as "null": a title of "Hi" and nothing else
		// gives {title:Hi,content:null,extension:null,imgPath:null}.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("{title:").append(this.title);
		stringBuilder.append(",content:").append(this.content);
		stringBuilder.append(",extension:").append(this.extension);
		stringBuilder.append(",imgPath:").append(this.imgPath).append("}");
		return stringBuilder.toString();
	}
}
