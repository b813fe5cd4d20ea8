/*
 * Fills two lists of one settings screen. The first holds the on/off settings and goes to
 * OptionListAdapter in mode 2. The second holds the stream types and goes to the adapter in mode
 * 0. The row texts come from two sources: string resources, which follow the device's language,
 * and texts read through StringDecoder.StringDecryptor, which are the same in every language.
 */
package com.nathnetwork.fftv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import app.strings.StringDecoder;
import app.ui.OptionListAdapter;

/**
 * The other settings: the on/off settings with their state (OptionListAdapter's status rows) and
 * the stream types with the one in use marked (OptionListAdapter mode 0), under the texts the
 * adapter compares its rows with.
 */
public class OtherSettingsActivity extends Activity {

    public String[] settingItems;
    public String[] typeItems;

    /**
     * A short wrapper over StringDecoder.StringDecryptor that keeps the long arrays below
     * readable; each token goes with the second argument written beside it.
     */
    private static String t(String token, String second) {
        return StringDecoder.StringDecryptor(token, second);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_settings);
        // Mixes resource strings with decoded texts. A row whose text the adapter compares has to
        // keep the exact text the adapter expects, so editing a resource string or swapping a
        // token changes how that row behaves, not just what it shows.
        settingItems = new String[]{getString(R.string.other_setting_1), t("ScKit-fd4828111cbbbff9035a527edf6dd28a", "ScKit-8fb521f16ddb097d"),
                getString(R.string.other_setting_2), getString(R.string.other_setting_3), getString(R.string.other_setting_4),
                getString(R.string.other_setting_5), getString(R.string.other_setting_6), getString(R.string.other_setting_7),
                getString(R.string.other_setting_8), t("ScKit-344cfdabcb51279d4aa1733db8d72ef5f7970f069ec03c31e10e2aad18d071f7", "ScKit-499e4b47d7424923"),
                getString(R.string.other_setting_9), t("ScKit-0b7afd38ccc32e690dadc44c8433257d8d293380cdb3c76b2e8b84266940ea9f", "ScKit-499e4b47d7424923"),
                t("ScKit-6cbd4f8c64afd6b7d686d1f0bbbb8030", "ScKit-16ebe8477b97848c")};
        // Every type label is a decoded text and none comes from resources, so these rows read the
        // same in every locale; the adapter in mode 0 marks the type in use among them.
        typeItems = new String[]{t("ScKit-d3b089d74b4d0342edbf0a97f312c7ce", "ScKit-b8bead7a79c17b9e"), t("ScKit-258f171cbccbb8408c7ce52367e17ee3", "ScKit-544dd1c261e3fba4"),
                t("ScKit-395edd84a82ddbe315574036289eaccdc92c13983f8c46a58c647e6c2efd77f0", "ScKit-544dd1c261e3fba4"), t("ScKit-f033b16b156bbf42ecbc50a1afb3632b", "ScKit-544dd1c261e3fba4"),
                t("ScKit-177292b0d067f84c6328c5249c3d8513", "ScKit-b4b3a4eec7851cec"), t("ScKit-9501b21fde634c55ea81981dbea14294", "ScKit-b4b3a4eec7851cec"),
                t("ScKit-c0842e4a1cd3c678a90b3603546ce82e0172004bf5a8536fa44f8f47a26029f1", "ScKit-b4b3a4eec7851cec"),
                t("ScKit-548eaa501b0ae96165d59fb0667fb22fb2b4ef0012653234763cb2371cf57c76", "ScKit-904141b218c88d31"), t("ScKit-547b6a8f504ef10a0802597812902ae8", "ScKit-904141b218c88d31"),
                t("ScKit-f5d5e0111e30c8f3cd2d37f13750352f", "ScKit-1f51ac26f651a729"), t("ScKit-52a9d642c9e24e6bb618fc8852831872", "ScKit-1f51ac26f651a729"),
                t("ScKit-8ec1fae80e6c928e77d071cae6901e28f9fa3da8a74a9de8d16094d7eb499aca", "ScKit-1f51ac26f651a729"), t("ScKit-deda90a289389180557e4cb479e91cca", "ScKit-1780ecea7fb19ba4"),
                t("ScKit-54f08d6e7e7328bf31f14a663937a759", "ScKit-1780ecea7fb19ba4"), t("ScKit-a0047554038e09e3af613af37255360d", "ScKit-9ad18e1ed1340de5"),
                t("ScKit-cd131b16e60aa1f8a7291da8a200093d", "ScKit-9ad18e1ed1340de5"), t("ScKit-88baf4a22f49fbfa3111ed95a2b01aeb", "ScKit-9ad18e1ed1340de5")};
        ((ListView) findViewById(R.id.other_settings_list)).setAdapter(new OptionListAdapter(this, settingItems, 2));
        ((ListView) findViewById(R.id.other_types_list)).setAdapter(new OptionListAdapter(this, typeItems, 0));
    }
}
