package com.galdeza.goldenline.model.admodel;

import java.io.Serializable;

/**
 * The video part of an ad (AdParentItemChild.video). Only banner ads are shown, so nothing reads
 * it and it carries no fields.
 */
public class AdItemChildVideo implements Serializable {
}
