/*
 * Shows the area-code list. It reads the title bar's colors and text, the header color, the
 * language and codeType from the intent. It then loads the codes from the asset, sorts them and
 * hands them to a sticky-header adapter. The chosen code goes back through AreaCodeResultListener,
 * and the back button is handled by BackClickListener.
 */
package com.brasadex.wto.android.utils;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasadex.wto.android.R;
import com.google.gson.Gson;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The area-code picker started by SelectPhoneCode: the codes of assets/area_code.json grouped by
 * first letter; a pick is returned as result 4368 (AreaCodeResultListener).
 */
public class PhoneAreaCodeActivity extends AppCompatActivity {
    SelectPhoneCode.AreaCodeLanguage areaCodeLanguage;
    String codeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_area_code);
        areaCodeLanguage = (SelectPhoneCode.AreaCodeLanguage) getIntent().getSerializableExtra("language");
        // A missing language extra falls back to the simplified Chinese names.
        if (areaCodeLanguage == null) {
            areaCodeLanguage = SelectPhoneCode.AreaCodeLanguage.SIMPLIFIED;
        }
        codeType = getIntent().getStringExtra("codeType");

        findViewById(R.id.area_code_title_bar).setBackgroundColor(Color.parseColor(getIntent().getStringExtra("titleBgColor")));
        TextView titleText = findViewById(R.id.area_code_title_text);
        titleText.setText(getIntent().getStringExtra("title"));
        titleText.setTextColor(Color.parseColor(getIntent().getStringExtra("titleTextColor")));
        findViewById(R.id.area_code_back).setOnClickListener(new BackClickListener(this));

        List<AreaCodeModel> areaCodes = new ArrayList<>(Arrays.asList(readAreaCodes()));
        // Sorting happens before the adapter gets the list. The sticky-header decoration groups
        // adjacent rows that share a header id, so rows of one letter have to sit together.
        Collections.sort(areaCodes, new AreaCodeComparator(this));
        AreaCodeAdapter adapter = new AreaCodeAdapter();
        adapter.setHeaderColor(getIntent().getStringExtra("headerColor"));
        adapter.setLanguage(areaCodeLanguage);
        adapter.setAreaCodes(areaCodes);
        adapter.setOnAreaCodeSelectedListener(new AreaCodeResultListener(this));
        RecyclerView recyclerView = findViewById(R.id.area_code_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
    }

    private AreaCodeModel[] readAreaCodes() {
        // The reader is closed automatically. A read failure yields an empty array, so the list
        // shows no codes instead of failing.
        try (Reader reader = new InputStreamReader(getAssets().open("area_code.json"), "UTF-8")) {
            return new Gson().fromJson(reader, AreaCodeModel[].class);
        } catch (IOException e) {
            return new AreaCodeModel[0];
        }
    }
}
