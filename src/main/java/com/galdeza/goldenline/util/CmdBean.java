package com.galdeza.goldenline.util;

/**
 * A command a web page sends as a "cmd:{...}" link; the JSON after "cmd:" is read into this bean.
 * The pages' commands carry no field the app reads yet.
 */
public class CmdBean {
}
