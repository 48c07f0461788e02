/*
 * Declares a serializable type with no fields or methods of its own.
 */
package com.galdeza.goldenline.model.admodel;

import java.io.Serializable;

public class AdBannerItem implements Serializable {
}
