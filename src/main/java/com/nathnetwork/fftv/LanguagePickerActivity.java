package com.nathnetwork.fftv;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ListView;

import java.util.Locale;

import app.ui.OptionListAdapter;

/**
 * The app language picker: the languages with their flags (OptionListAdapter mode 1); a pick
 * makes that language the app's language and closes the picker.
 */
public class LanguagePickerActivity extends Activity {

    /** The languages offered, by their own names, and their language tags. */
    public String[] languages;
    public String[] tags;
    public ListView languageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_picker);
        languages = getResources().getStringArray(R.array.language_names);
        tags = getResources().getStringArray(R.array.language_tags);
        languageList = findViewById(R.id.language_list);
        languageList.setAdapter(new OptionListAdapter(this, languages, 1));
        languageList.setOnItemClickListener((parent, view, position, id) -> {
            Locale locale = Locale.forLanguageTag(tags[position]);
            Locale.setDefault(locale);
            Resources resources = getApplicationContext().getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            finish();
        });
    }
}
