/*
 * Shows the devices known to the UPnP registry service as a plain text list. onCreate builds the
 * list with its empty view and binds the service, the connection callback fills the adapter once
 * the binder arrives, and onDestroy unbinds. The list is filled once, when the connection is made,
 * and nothing here refreshes it afterwards.
 */
package com.galdeza.goldenline;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galdeza.goldenline.upnp.UpnpRegistryService;

/**
 * Casting a programme (extras path, title): the devices the UPnP service finds, or a word that
 * there are none.
 */
public class ChooseDecives extends BaseActivity {
    private ArrayAdapter<Object> adapter;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Clearing first keeps a repeated connection from adding every device a second time.
            adapter.clear();
            // ArrayAdapter.addAll notifies the list, so the rows appear and the empty view hides.
            adapter.addAll(((UpnpRegistryService.LocalBinder) service).getDevices());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list2);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(android.R.id.list);
        // Until the adapter has rows, the empty view shows the no-device text with its progress
        // bar hidden.
        list.setEmptyView(findViewById(android.R.id.empty));
        list.setAdapter(adapter);
        findViewById(R.id.empty_progressbar).setVisibility(android.view.View.GONE);
        ((android.widget.TextView) findViewById(R.id.empty_text)).setText(R.string.v1p_no_device);
        setTitle(getIntent().getStringExtra("title"));
        // Binding is asynchronous, so the list stays empty until onServiceConnected.
        // BIND_AUTO_CREATE creates the service if it is not running.
        bindService(new Intent(this, UpnpRegistryService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bind in onCreate. Without it, the connection would be left open after the
        // screen is gone.
        unbindService(connection);
        super.onDestroy();
    }
}
