/*
 * Holds one quiz question with its list of choices, a remaining-time count, the related program id
 * and a flag for whether it has been answered, on top of ErrorMessage. getSum is the only derived
 * value: it totals the results reported by the choices.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class QaPage extends ErrorMessage {

	private int qz_id;
    private List<QaPageChoice> qz_choices ;
	private String qz_image;

	private String qz_question;
	private String qz_type;
	private String title;
    private int time_remaining;
	private String programId;
	private boolean hasAnswer;

	/**
	 * Adds up getResult() over qz_choices. Example: results of 3, 5 and 2 give 10, and an empty
	 * list gives 0. If the list was never set, qz_choices is null and the loop throws
	 * NullPointerException.
	 */
	public int getSum(){
		int sum = 0;
		for (QaPageChoice choice : qz_choices) {
			sum += choice.getResult();
		}
		return sum;
	}

 public int getTime_remaining() {
  return time_remaining;
 }

 public void setTime_remaining(int time_remaining) {
  this.time_remaining = time_remaining;
 }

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

	public List<QaPageChoice> getQz_choices() {
		return qz_choices;
	}

	public void setQz_choices(List<QaPageChoice> qz_choices) {
		this.qz_choices = qz_choices;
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
