/*
 * Android UPnP service built on Cling's AndroidUpnpServiceImpl, with no added behaviour.
 */
package com.galdeza.goldenline.upnp;

import org.teleal.cling.android.AndroidUpnpServiceImpl;

public class UpnpRegistryService extends AndroidUpnpServiceImpl {
}
