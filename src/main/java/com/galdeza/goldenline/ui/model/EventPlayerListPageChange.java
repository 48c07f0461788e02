/*
 * Empty marker class; its type alone signals a player list page change.
 */
package com.galdeza.goldenline.ui.model;

public class EventPlayerListPageChange {
}
