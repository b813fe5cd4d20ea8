/*
 * Turns a fixed array of labels into list rows. getView builds each row from scratch, and the mode
 * passed at construction decides how. Mode 0 and every mode other than 0 and 1 inflate the same
 * layout, which has a label view and a status view. They fill the status by comparing the row's
 * label with fixed strings and reading values from the SharedPreferences file named by
 * Config.BUNDLE_ID; one row of the default branch asks Methods.isEnabled instead. Mode 1 inflates
 * a label-plus-image layout and looks up a drawable whose name is derived from the label. The
 * adapter only reads preferences, so a row shows the stored state as it was when that row's view
 * was built.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import app.strings.StringDecoder;
import loaders.ChannelListLoader;

// Option list adapter; mode selects the row layout and which status labels are shown.
public final class OptionListAdapter extends BaseAdapter {
    /**
     * Used for the preferences file, the inflater service, string resources and the drawable
     * lookup. It is held for the adapter's whole lifetime.
     */
    public final Context context;
    /**
     * Row labels in display order. Each row's text is the element at its position, and the same
     * element is what the status rules compare against. Changing a label string therefore also
     * changes which rule, if any, applies to that row.
     */
    public final String[] items;
    /**
     * Fixed at construction. 0 selects the single-key status rows and 1 the image rows. Any other
     * value, negative ones included, falls into the default branch with its per-label rules.
     */
    public final int mode;

    /**
     * Stores the three references as given without checks. A null items array first fails in
     * getCount, and a null context fails on the first getView call.
     */
    public OptionListAdapter(Context context, String[] items, int mode) {
        super();
        this.mode = mode;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // The row count equals the array length, so an empty array gives an empty list and getView
        // is never called.
        return items.length;
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for every position, so a caller reading rows through getItem gets no label.
        // The label is reachable only through the public items field.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh view with a null root and never uses convertView, so every
        // row starts from the layout's own default text, color and visibility. That is why a rule
        // may leave the status untouched without showing text from another row. With a null root,
        // the root element's layout parameters are not resolved against parent.
        switch (mode) {
            case 0:

                // Opened with mode 0, which is private mode, on the file named by
                // Config.BUNDLE_ID. The default branch opens the same file, so both branches see
                // the same stored values.
                SharedPreferences sp = context.getSharedPreferences(Config.BUNDLE_ID, 0);

                // The cast requires the decoded service name to yield a LayoutInflater. Any other
                // object would make the cast throw, and a null result would fail at inflate.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode("ScKit-a2cd202cb563019e1579d3ed7d105dcc", "ScKit-8fb521f16ddb097d"));

                // Same layout as the default branch. It must contain both view ids looked up next,
                // or findViewById returns null and the following setText throws.
                View v = inflater.inflate(2131624003, null);

                TextView textView = v.findViewById(2131428672);
                // The status view is the one the label-matching blocks below write to. The plain
                // text view only ever shows the label itself.
                TextView status = v.findViewById(2131428722);
                textView.setText(items[position]);
                // The color is set once before any rule runs, so any marker this branch shows uses
                // this one parsed color. Color.parseColor throws IllegalArgumentException if the
                // decoded string is not a color it recognises.
                status.setTextColor(Color.parseColor(StringDecoder.decode("ScKit-b5ae5ff8bf2b5cae13a5edb8a3207e82", "ScKit-8fb521f16ddb097d")));
                // Cleared before the blocks run. A row whose label matches no block, or whose key
                // is absent, then shows an empty status instead of any text the layout defines.
                String status_value = "";
                status.setText(status_value);

                // Each row shows the status label only when the stored type matches that row's value.
                if (items[position].equals(StringDecoder.decode("ScKit-d3b089d74b4d0342edbf0a97f312c7ce", "ScKit-b8bead7a79c17b9e"))) {
                    // Every block in this branch reads this same decoded key; only the label and
                    // the expected value change from block to block. When the key is absent, the
                    // status stays as cleared above.
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        // Read with a null default only after contains succeeded, so null comes
                        // back only if null itself was stored. A non-string value under this key
                        // would make getString throw ClassCastException.
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        // Example: with the stored value equal to this block's expected value, the
                        // row shows the marker text. With any other stored value, such as one
                        // another block expects, the status is emptied. The comparison uses
                        // equals, so case and whitespace must match exactly.
                        if (type_value.equals(StringDecoder.decode("ScKit-d87159495082e61637f28ad1fe48152e", "ScKit-b8bead7a79c17b9e"))) {
                            // The marker text is the same decoded string in every block of this
                            // branch. Only which row receives it depends on the stored value.
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            // Sets the same empty text as before the blocks, so a mismatch looks
                            // the same as a missing key.
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }

                // The blocks are separate ifs, not an else-if chain, so every block tests the
                // label. If one label matched several blocks, the last matching block would decide
                // the status.
                if (items[position].equals(StringDecoder.decode("ScKit-258f171cbccbb8408c7ce52367e17ee3", "ScKit-544dd1c261e3fba4"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-ab16d021553e0025618d10d48d572a2a", "ScKit-544dd1c261e3fba4"))) {
                            status_value =  StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }

                // Each block decodes its label, the key and its expected value again on every
                // call, and nothing is cached. This decoding work repeats for every row built.
                if (items[position].equals(StringDecoder.decode("ScKit-395edd84a82ddbe315574036289eaccdc92c13983f8c46a58c647e6c2efd77f0", "ScKit-544dd1c261e3fba4"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-c5613625d4642da3c5132a6bc2adf0ad", "ScKit-544dd1c261e3fba4"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }

                // equals is called on the element itself, so a null element in items would throw
                // NullPointerException at the first label comparison of this branch.
                if (items[position].equals(StringDecoder.decode("ScKit-f033b16b156bbf42ecbc50a1afb3632b", "ScKit-544dd1c261e3fba4"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-180198d62b8ed9dd75fcc865b40247e1", "ScKit-544dd1c261e3fba4"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }

                if (items[position].equals(StringDecoder.decode("ScKit-177292b0d067f84c6328c5249c3d8513", "ScKit-b4b3a4eec7851cec"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        // Expected values are looked up per block. Whichever block's value equals
                        // the stored string gives its row the marker, and every other matching row
                        // with the key present is emptied.
                        if (type_value.equals(StringDecoder.decode("ScKit-247b955447c8164fd890002c05154292", "ScKit-b4b3a4eec7851cec"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }


                if (items[position].equals(StringDecoder.decode("ScKit-9501b21fde634c55ea81981dbea14294", "ScKit-b4b3a4eec7851cec"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-4766da19041b706673e0531c9ad366eb", "ScKit-b4b3a4eec7851cec"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }


                if (items[position].equals(StringDecoder.decode("ScKit-c0842e4a1cd3c678a90b3603546ce82e0172004bf5a8536fa44f8f47a26029f1", "ScKit-b4b3a4eec7851cec"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-4e4e1b85f96473b647d58d11e74e7436", "ScKit-904141b218c88d31"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }

                if (items[position].equals(StringDecoder.decode("ScKit-548eaa501b0ae96165d59fb0667fb22fb2b4ef0012653234763cb2371cf57c76", "ScKit-904141b218c88d31"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-44787e0ed32be94a3b59df3a4a106635", "ScKit-904141b218c88d31"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }


                if (items[position].equals(StringDecoder.decode("ScKit-547b6a8f504ef10a0802597812902ae8", "ScKit-904141b218c88d31"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-396c4015571f5d5063669672f36ee6a8", "ScKit-904141b218c88d31"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }


                if (items[position].equals(StringDecoder.decode("ScKit-f5d5e0111e30c8f3cd2d37f13750352f", "ScKit-1f51ac26f651a729"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-233fb775f5076b196d89ec01c025eee0", "ScKit-1f51ac26f651a729"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }
                if (items[position].equals(StringDecoder.decode("ScKit-52a9d642c9e24e6bb618fc8852831872", "ScKit-1f51ac26f651a729"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-a5c50e01029506c73f93f4e1a953b80d", "ScKit-1f51ac26f651a729"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }

                if (items[position].equals(StringDecoder.decode("ScKit-8ec1fae80e6c928e77d071cae6901e28f9fa3da8a74a9de8d16094d7eb499aca", "ScKit-1f51ac26f651a729"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-71e2c0829248c98f09abbd2079bf67bd", "ScKit-1780ecea7fb19ba4"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }

                if (items[position].equals(StringDecoder.decode("ScKit-deda90a289389180557e4cb479e91cca", "ScKit-1780ecea7fb19ba4"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-b155229765d675022469488d662c0058", "ScKit-1780ecea7fb19ba4"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }


                if (items[position].equals(StringDecoder.decode("ScKit-54f08d6e7e7328bf31f14a663937a759", "ScKit-1780ecea7fb19ba4"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-befde773fc91f9e8ea503014d0aa44dc", "ScKit-1780ecea7fb19ba4"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }
                if (items[position].equals(StringDecoder.decode("ScKit-a0047554038e09e3af613af37255360d", "ScKit-9ad18e1ed1340de5"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-c732b280fba98475ba76cf4637ddc852", "ScKit-9ad18e1ed1340de5"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }


                if (items[position].equals(StringDecoder.decode("ScKit-cd131b16e60aa1f8a7291da8a200093d", "ScKit-9ad18e1ed1340de5"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-0a46c70432546f19f4d220f879174e6c", "ScKit-9ad18e1ed1340de5"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }

                if (items[position].equals(StringDecoder.decode("ScKit-88baf4a22f49fbfa3111ed95a2b01aeb", "ScKit-9ad18e1ed1340de5"))) {
                    if (sp.contains(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"))) {
                        String type_value = sp.getString(StringDecoder.decode("ScKit-f573a9f1eaa6b9952cb8ecc845831e79", "ScKit-b8bead7a79c17b9e"),
                                null);
                        if (type_value.equals(StringDecoder.decode("ScKit-56b99be01d8fb58c589bea78b231febb", "ScKit-3f2462b25cfa9701"))) {
                            status_value = StringDecoder.decode("ScKit-98eb3011167f5c2b2da7ada2eabb123a", "ScKit-b8bead7a79c17b9e");
                            status.setText(status_value);

                        } else {
                            status_value = "";
                            status.setText(status_value);

                        }
                    }
                }
                // Returns the filled row. The switch never falls through to the image branch.
                return v;
            case 1:

                // Same service lookup as the other branches. The label and image come from a
                // different layout with its own view ids.
                LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(StringDecoder.decode("ScKit-a2cd202cb563019e1579d3ed7d105dcc", "ScKit-8fb521f16ddb097d"));

                View v1 = inflater1.inflate(2131623999, null);
                TextView textView1 = (TextView) v1.findViewById(2131428638);
                // The image view receives the drawable found by name below. Its contents depend
                // entirely on that lookup.
                ImageView imageView1 = (ImageView) v1.findViewById(2131427983);
                textView1.setText(items[position]);

                // The name is the decoded prefix followed by ChannelListLoader.normalizeName of
                // the label, lower-cased. For example, if normalizeName returned ABC, the appended
                // part would be abc. Resource lookup matches names exactly, so the built string
                // must equal a drawable's name.
                String drawableName = new StringBuilder().append(StringDecoder.decode("ScKit-3a0c3e3448552eb95c66611428da60bd", "ScKit-b8bead7a79c17b9e")).append(ChannelListLoader.normalizeName(items[position]).toLowerCase()).toString();
                // getIdentifier searches that name under the decoded resource type in the package
                // Config.BUNDLE_ID. It returns 0 when no resource matches, so image rows rely on
                // drawables named after the normalised labels.
                int drawableResourceId1 = context.getResources().getIdentifier(drawableName, StringDecoder.decode("ScKit-2b1db7ef555f45a8ace3d9934a15f16f", "ScKit-b8bead7a79c17b9e"), Config.BUNDLE_ID);
                // A label with no matching drawable passes id 0 here.
                imageView1.setImageResource(drawableResourceId1);
                return v1;
            default:

                // Same preferences file and mode as branch 0. Here, though, most rules read their
                // own key rather than one shared key.
                SharedPreferences sharedPref = context.getSharedPreferences(Config.BUNDLE_ID, 0);

                LayoutInflater inflater12 = (LayoutInflater) context.getSystemService(StringDecoder.decode("ScKit-a2cd202cb563019e1579d3ed7d105dcc", "ScKit-8fb521f16ddb097d"));
                // Same layout and view ids as mode 0, but the status text and color are not reset
                // first. Rows matched by no rule below keep whatever status the layout defines.
                View v12 = inflater12.inflate(2131624003, null);

                TextView textView12 = (TextView) v12.findViewById(2131428672);
                TextView status2 = v12.findViewById(2131428722);
                textView12.setText(items[position]);

                // This label comes from a string resource, so the rule follows that resource's
                // current translation, and items must be built from the same resource to match.
                // Example: key present with the expected value gives text 2132018090 in the parsed
                // color. Key present with another value gives 2132018087 in red. Key absent gives
                // 2132018090 with the layout's color.
                if (items[position].equals(context.getString(2132018022))) {
                    if (sharedPref.contains(StringDecoder.decode("ScKit-0b91d0f99f58600297dc6f058d10a1bb", "ScKit-8fb521f16ddb097d"))) {
                        // Read only after contains succeeded, so the null default comes back only
                        // if null itself was stored.
                        String type_value = sharedPref.getString(StringDecoder.decode("ScKit-0b91d0f99f58600297dc6f058d10a1bb", "ScKit-8fb521f16ddb097d"), null);
                        if (type_value.equals(StringDecoder.decode("ScKit-221e5d1c07173b22ba5b9cc3d988078b", "ScKit-8fb521f16ddb097d"))) {
                            status2.setText(context.getString(2132018090));
                            // Same decoded color string as in mode 0, so a matched status looks
                            // the same in both branches.
                            status2.setTextColor(Color.parseColor(StringDecoder.decode("ScKit-b5ae5ff8bf2b5cae13a5edb8a3207e82", "ScKit-8fb521f16ddb097d")));
                        } else {
                            status2.setText(context.getString(2132018087));
                            status2.setTextColor(Color.RED);
                        }
                    } else {
                        // An absent key shows the same text as a matching value, but the color is
                        // left at the layout default.
                        status2.setText(context.getString(2132018090));
                    }
                }

                // Three separate checks map the stored value to three different texts. A stored
                // value matching none of them leaves the layout's status text. An absent key shows
                // the same text as the first value, so absence and that value look identical.
                if (items[position].equals(StringDecoder.decode("ScKit-fd4828111cbbbff9035a527edf6dd28a", "ScKit-8fb521f16ddb097d"))) {
                    if (sharedPref.contains(StringDecoder.decode("ScKit-366fd965ca2a11aae5930a869a9f340d", "ScKit-8fb521f16ddb097d"))) {
                        String type_value = sharedPref.getString(StringDecoder.decode("ScKit-366fd965ca2a11aae5930a869a9f340d", "ScKit-8fb521f16ddb097d"), null);
                        if (type_value.equals(StringDecoder.decode("ScKit-b5a11579f00900cf39381d2177087de7", "ScKit-50b7a11f79bbbd12"))) {
                            status2.setText(StringDecoder.decode("ScKit-a8c10ad5aab48111892b2ff41e435c18", "ScKit-50b7a11f79bbbd12"));
                        }
                        if (type_value.equals(StringDecoder.decode("ScKit-88b3e913820f46557e78624718b014ee", "ScKit-50b7a11f79bbbd12"))) {
                            status2.setText(StringDecoder.decode("ScKit-9393c56dbd587378f726eb192dc7f35d", "ScKit-50b7a11f79bbbd12"));
                        }
                        if (type_value.equals(StringDecoder.decode("ScKit-8de1286319f6e719d260bb41ce5ba95c", "ScKit-50b7a11f79bbbd12"))) {
                            status2.setText(StringDecoder.decode("ScKit-b09baf8f5fa415f1e41ffab58c1c884f", "ScKit-50b7a11f79bbbd12"));
                        }
                    } else {
                        status2.setText(StringDecoder.decode("ScKit-a8c10ad5aab48111892b2ff41e435c18", "ScKit-50b7a11f79bbbd12"));
                    }
                }

                // Same shape and same expected value as the first resource-labelled rule, but it
                // reads its own key.
                if (items[position].equals(context.getString(2132017504))) {
                    if (sharedPref.contains(StringDecoder.decode("ScKit-3c20d3f4c9e8f372eb18ae3092ad21d8", "ScKit-50b7a11f79bbbd12"))) {
                        String type_value = sharedPref.getString(StringDecoder.decode("ScKit-3c20d3f4c9e8f372eb18ae3092ad21d8", "ScKit-50b7a11f79bbbd12"), null);
                        if (type_value.equals(StringDecoder.decode("ScKit-221e5d1c07173b22ba5b9cc3d988078b", "ScKit-8fb521f16ddb097d"))) {
                            status2.setText(context.getString(2132018090));
                            status2.setTextColor(Color.parseColor(StringDecoder.decode("ScKit-b5ae5ff8bf2b5cae13a5edb8a3207e82", "ScKit-8fb521f16ddb097d")));
                        } else {
                            status2.setText(context.getString(2132018087));
                            status2.setTextColor(Color.RED);
                        }
                    } else {
                        status2.setText(context.getString(2132018090));
                    }
                }

                if (items[position].equals(context.getString(2132017600))) {
                    // Here an absent key counts as a mismatch and shows 2132018087 in red. The
                    // rules above show 2132018090 in that case.
                    if (!sharedPref.contains(StringDecoder.decode("ScKit-38b1415aa68cf6274ec8cac161056ee381e0fa5e188c2b03e4e122026c2ad255", "ScKit-d321c97fcbcf19cd"))) {
                        status2.setText(context.getString(2132018087));
                        status2.setTextColor(Color.RED);
                    } else {
                        // Reached only when the key exists. The stored value alone then chooses
                        // between the parsed color and red.
                        String type_value = sharedPref.getString(StringDecoder.decode("ScKit-38b1415aa68cf6274ec8cac161056ee381e0fa5e188c2b03e4e122026c2ad255", "ScKit-d321c97fcbcf19cd"), null);
                        if (type_value.equals(StringDecoder.decode("ScKit-221e5d1c07173b22ba5b9cc3d988078b", "ScKit-8fb521f16ddb097d"))) {
                            status2.setText(context.getString(2132018090));
                            status2.setTextColor(Color.parseColor(StringDecoder.decode("ScKit-b5ae5ff8bf2b5cae13a5edb8a3207e82", "ScKit-8fb521f16ddb097d")));
                        } else {
                            status2.setText(context.getString(2132018087));
                            status2.setTextColor(Color.RED);
                        }
                    }
                }

                // Also treats an absent key as a mismatch. Its expected value is a different
                // decoded string from the rules above, so key and value must be changed together
                // when editing this rule.
                if (items[position].equals(context.getString(2132017230))) {
                    if (!sharedPref.contains(StringDecoder.decode("ScKit-7c186e5acf566ec8bf500f87d3452509", "ScKit-d321c97fcbcf19cd"))) {
                        status2.setText(context.getString(2132018087));
                        status2.setTextColor(Color.RED);
                    } else {
                        String type_value = sharedPref.getString(StringDecoder.decode("ScKit-7c186e5acf566ec8bf500f87d3452509", "ScKit-d321c97fcbcf19cd"), null);
                        if (type_value.equals(StringDecoder.decode("ScKit-66c5420dc2a647d867f71401dd2f990b", "ScKit-d321c97fcbcf19cd"))) {
                            status2.setText(context.getString(2132018090));
                            status2.setTextColor(Color.parseColor(StringDecoder.decode("ScKit-b5ae5ff8bf2b5cae13a5edb8a3207e82", "ScKit-8fb521f16ddb097d")));
                        } else {
                            status2.setText(context.getString(2132018087));
                            status2.setTextColor(Color.RED);
                        }
                    }
                }

                // Hides the status view for this label, and GONE also removes its space from the
                // row. Because views are never reused, the hidden state cannot carry over to other
                // rows.
                if (items[position].equals(context.getString(2132017840))) {
                    status2.setVisibility(View.GONE);
                }

                // Both outcomes set white text. Key present with the expected value and key absent
                // show the same decoded text; any other stored value shows the alternative text.
                // The absent case leaves the color at the layout default.
                if (items[position].equals(context.getString(2132017938))) {
                    if (sharedPref.contains(StringDecoder.decode("ScKit-241bfab8967e363f9e467190590538d4", "ScKit-d321c97fcbcf19cd"))) {
                        String type_value = sharedPref.getString(StringDecoder.decode("ScKit-241bfab8967e363f9e467190590538d4", "ScKit-d321c97fcbcf19cd"), null);
                        if (type_value.equals(StringDecoder.decode("ScKit-8ee7ccf837c4b7f09151167616752dd4", "ScKit-d321c97fcbcf19cd"))) {
                            status2.setText(StringDecoder.decode("ScKit-501070c074f605c26afa3d466bc6a41e", "ScKit-d321c97fcbcf19cd"));
                            status2.setTextColor(Color.WHITE);
                        } else {
                            status2.setText(StringDecoder.decode("ScKit-2d40cb65c8915e7e96d5a02b6bf90d2b", "ScKit-499e4b47d7424923"));
                            status2.setTextColor(Color.WHITE);

                        }
                    } else {
                        status2.setText(StringDecoder.decode("ScKit-501070c074f605c26afa3d466bc6a41e", "ScKit-d321c97fcbcf19cd"));
                    }
                }

                // These three labels always get an empty status, whatever is stored in
                // preferences.
                if (items[position].equals(context.getString(2132018019))) {
                    status2.setText("");
                }

                if (items[position].equals(context.getString(2132017884))) {
                    status2.setText("");
                }

                if (items[position].equals(StringDecoder.decode("ScKit-344cfdabcb51279d4aa1733db8d72ef5f7970f069ec03c31e10e2aad18d071f7", "ScKit-499e4b47d7424923"))) {
                    status2.setText("");
                }

                // The empty text set first is always overwritten by one of the branches below. An
                // absent key counts as a mismatch and shows red.
                if (items[position].equals(context.getString(2132017601))) {
                    status2.setText("");
                    if (!sharedPref.contains(StringDecoder.decode("ScKit-4511ac31e45fa21f8bf82b2afec1e0eaf5a892da3696523d0ea30d30a6f99c4b", "ScKit-499e4b47d7424923"))) {
                        status2.setText(context.getString(2132018087));
                        status2.setTextColor(Color.RED);
                    } else {
                        String type_value = sharedPref.getString(StringDecoder.decode("ScKit-4511ac31e45fa21f8bf82b2afec1e0eaf5a892da3696523d0ea30d30a6f99c4b", "ScKit-499e4b47d7424923"), null);
                        if (type_value.equals(StringDecoder.decode("ScKit-66c5420dc2a647d867f71401dd2f990b", "ScKit-d321c97fcbcf19cd"))) {
                            status2.setText(context.getString(2132018090));
                            status2.setTextColor(Color.parseColor(StringDecoder.decode("ScKit-b5ae5ff8bf2b5cae13a5edb8a3207e82", "ScKit-8fb521f16ddb097d")));
                        } else {
                            status2.setText(context.getString(2132018087));
                            status2.setTextColor(Color.RED);
                        }
                    }
                }

                // Unlike the rules above, an absent key here shows 2132018090 in Color.GREEN, not
                // the parsed color. The absent and matching cases therefore share text but differ
                // in color.
                if (items[position].equals(StringDecoder.decode("ScKit-0b7afd38ccc32e690dadc44c8433257d8d293380cdb3c76b2e8b84266940ea9f", "ScKit-499e4b47d7424923"))) {
                    status2.setText("");
                    if (!sharedPref.contains(StringDecoder.decode("ScKit-9f537252c40d9ecaeaaac49136955b938d293380cdb3c76b2e8b84266940ea9f", "ScKit-499e4b47d7424923"))) {
                        status2.setText(context.getString(2132018090));
                        status2.setTextColor(Color.GREEN);
                    } else {
                        String type_value = sharedPref.getString(
                                StringDecoder.decode("ScKit-9f537252c40d9ecaeaaac49136955b938d293380cdb3c76b2e8b84266940ea9f", "ScKit-499e4b47d7424923"), null);
                        // Same expected value as the two preceding key-based rules. A stored
                        // string equal to it gives the parsed color, and anything else gives red.
                        if (type_value.equals(StringDecoder.decode("ScKit-66c5420dc2a647d867f71401dd2f990b", "ScKit-d321c97fcbcf19cd"))) {
                            status2.setText(context.getString(2132018090));
                            status2.setTextColor(Color.parseColor(StringDecoder.decode("ScKit-b5ae5ff8bf2b5cae13a5edb8a3207e82", "ScKit-8fb521f16ddb097d")));
                        } else {
                            status2.setText(context.getString(2132018087));
                            status2.setTextColor(Color.RED);
                        }
                    }
                }

                // The status here comes from Methods.isEnabled(context), not from preferences.
                // True gives 2132018090 in the parsed color and false gives 2132018087 in red. It
                // is re-evaluated each time this row's view is built.
                if (items[position].equals(StringDecoder.decode("ScKit-6cbd4f8c64afd6b7d686d1f0bbbb8030", "ScKit-16ebe8477b97848c"))) {
                    status2.setText("");
                    if (Methods.isEnabled(context)) {
                        status2.setText(context.getString(2132018090));
                        status2.setTextColor(Color.parseColor(StringDecoder.decode("ScKit-b5ae5ff8bf2b5cae13a5edb8a3207e82", "ScKit-8fb521f16ddb097d")));
                    } else {
                        status2.setText(context.getString(2132018087));
                        status2.setTextColor(Color.RED);
                    }
                }
                // Rows whose label matches none of the rules above are returned with the layout's
                // status text, color and visibility unchanged.
                return v12;
        }
    }
}
