package cn.valrerex.sdk.common.model;

/**
 * The state that ValreRexApplication keeps for the SDK; it holds nothing yet.
 */
public class AppState {
}
