package com.galdeza.goldenline.ui.adapter;
