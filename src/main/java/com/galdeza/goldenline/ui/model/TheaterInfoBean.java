package com.galdeza.goldenline.ui.model;

import java.io.Serializable;

/**
 * Ticket / theatre info attached to a program card (IntensityProgramBean, LiveProgramBean).
 * Serializable because those cards are. No screen reads its content yet, so it carries no fields.
 */
public class TheaterInfoBean implements Serializable {
}
