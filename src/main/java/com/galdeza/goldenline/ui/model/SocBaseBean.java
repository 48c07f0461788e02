/*
 * Serializable marker type with no fields or behaviour of its own.
 */
package com.galdeza.goldenline.ui.model;

import java.io.Serializable;

public class SocBaseBean implements Serializable {
}
