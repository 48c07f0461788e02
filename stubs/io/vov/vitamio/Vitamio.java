// Stand-in for the Vitamio player library (io.vov.vitamio), which is not served on Maven Central:
// it has no native decoders to load, so choosing the default decoder library does nothing.
package io.vov.vitamio;

public class Vitamio {

    public static void setVitamioDefaultLib(int lib) {
    }
}
