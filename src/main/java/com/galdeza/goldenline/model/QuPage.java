/*
 * Holds one quiz question much as QaPage does, but with QuPageChoice entries, an answer string and
 * no totalling method. Every member is a plain field with a getter and setter, on top of
 * ErrorMessage.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class QuPage extends ErrorMessage {

	private int qz_id;
	private String qz_type;
	private String qz_image;

	private String qz_question;
	private String title;
	/**
	 * Stays null until setQz_choices is called. The list passed in is stored by reference, so
	 * later changes to it show through getQz_choices.
	 */
	private List<QuPageChoice> qz_choices;
    private int time_remaining;
	/**
	 * Set independently of hasAnswer; no method here ties the two together.
	 */
	private String answer;
	private String programId;
	private boolean hasAnswer;
	
	public int getQz_id() {
	return qz_id;
}

	public void setQz_id(int qz_id) {
		this.qz_id = qz_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getQz_type() {
		return qz_type;
	}

	public void setQz_type(String qz_type) {
		this.qz_type = qz_type;
	}

	

		public String getQz_image() {
		return qz_image;
	}

	public void setQz_image(String qz_image) {
		this.qz_image = qz_image;
	}

	public String getQz_question() {
		return qz_question;
	}

	public void setQz_question(String qz_question) {
		this.qz_question = qz_question;
	}

	public List<QuPageChoice> getQz_choices() {
		return qz_choices;
	}

	public void setQz_choices(List<QuPageChoice> qz_choices) {
		this.qz_choices = qz_choices;
	}

	public int getTime_remaining() {
		return time_remaining;
	}

	public void setTime_remaining(int time_remaining) {
		this.time_remaining = time_remaining;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public boolean isHasAnswer() {
		return hasAnswer;
	}

	public void setHasAnswer(boolean hasAnswer) {
		this.hasAnswer = hasAnswer;
	}
}
