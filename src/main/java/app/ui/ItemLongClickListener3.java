/*
 * Responds to a long press on a list row by showing either a not-available message or a
 * remove-confirm dialog. A row whose value under the decoded key AK equals FC gets only the
 * message. Any other row gets a dialog inflated from my_dialog with remove and cancel buttons. The
 * remove button gets a DialogButtonClickListener holding this listener, the position and the
 * dialog, which later reads items and owner back from here, so items must still match the shown
 * list when the button is tapped. The four branches differ only in the owner's type, how the
 * context is obtained, and the action codes passed on.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.ChannelListActivity;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.util.Methods;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;

/**
 * Long-press handler shared by four screens. The owner's type must match featureId: 0 is
 * ChannelListActivity, 1 is ItemListFragment, 2 is LiveTvFragment, and anything else is
 * ChannelGridFragment. A mismatch throws ClassCastException.
 */
public final class ItemLongClickListener3 implements AdapterView.OnItemLongClickListener {
    /**
     * Cast to a screen type in each branch, and read back by DialogButtonClickListener when the
     * remove button is tapped.
     */
    public final Object owner;
    /**
     * Row maps indexed by adapter position, shared with DialogButtonClickListener, which reads
     * this list again at button time.
     */
    public final ArrayList items;
    public final int featureId;

    public ItemLongClickListener3(Object owner, ArrayList items, int featureId) {
        this.featureId = featureId;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        // These six literals pair up as encoded text and key for StringDecryptor below; REF_ID
        // keys three of them and SEC_REF keys AK.
        String suffixData = "ScKit-6bd10933c2883ea87b41a472d0c1db12";
        String REF_ID = "ScKit-d9efa99865be8c1f";
        String color_hex = "ScKit-4ce711633114f8da159e792af094777b";
        String compareData = "ScKit-92241e9bcc6016f8acdc348a8a9a7117";
        String ADAPT_KEY = "ScKit-45a99de73612bf444a7350b36f5c543e";
        String SEC_REF = "ScKit-42d9d93370e02216";

        // KX is appended to the confirm_remove text in every dialog message.
        String KX = StringDecoder.StringDecryptor(suffixData, REF_ID);
        // CX must decode to a color string that Color.parseColor accepts, or every dialog branch
        // throws IllegalArgumentException.
        String CX = StringDecoder.StringDecryptor(color_hex, REF_ID);
        String FC = StringDecoder.StringDecryptor(compareData, REF_ID);
        // A row with no AK entry makes get return null, and the equals call on it throws
        // NullPointerException, so every row must carry this key.
        String AK = StringDecoder.StringDecryptor(ADAPT_KEY, SEC_REF);
        int FEAT_ID = this.featureId;
        int POS = position;

        // featureId tells which screen owns the list; matching items only get a notice
        switch(FEAT_ID) {
            case 1:
                if(((String) ((HashMap<?, ?>) this.items.get(POS)).get(AK)).equals(FC)){
                    ItemListFragment ilf = (ItemListFragment) this.owner;
                    Methods.showMessage(ilf.getContext(), ilf.getContext().getString(R.string.txt_not_avail));
                } else {
                    ItemListFragment ilf = (ItemListFragment) this.owner;
                    final View il = LayoutInflater.from(ilf.getContext()).inflate(R.layout.my_dialog, null);
                    final AlertDialog dialog = new AlertDialog.Builder(ilf.getContext()).create();
                    
                    Window window = dialog.getWindow();
                    ColorDrawable cd = new ColorDrawable(Color.parseColor(CX));
                    // The result is cast to TextView before the confirm text is set, so a
                    // different view type throws ClassCastException.
                    TextView tt = (TextView) dg.j(window, cd, dialog, il, R.id.my_message);
                    
                    tt.setText(ilf.getContext().getText(R.string.confirm_remove) + KX);
                    final Button okButton = (Button) il.findViewById(R.id.btnOK);
                    final Button cancelButton = (Button) il.findViewById(R.id.btnCancel);
                    
                    okButton.setText(ilf.getContext().getString(R.string.remove));
                    cancelButton.setText(ilf.getContext().getString(R.string.cancel));
                    
                    // Action 1 selects the ItemListFragment delete in DialogButtonClickListener.
                    okButton.setOnClickListener(new DialogButtonClickListener(this, POS, dialog, 1));
                    // Each branch gives the cancel button's DialogClickBinder its own code: 9
                    // here, 11, 13 and 4 in the others.
                    cancelButton.setOnClickListener(new dialogs.DialogClickBinder(9, this, dialog));
                    dialog.show();
                }
                // Every branch returns true, which consumes the long press, so no ordinary item
                // click follows from it.
                return true;
                
            case 2:
                if(((String) ((HashMap<?, ?>) this.items.get(POS)).get(AK)).equals(FC)){
                    LiveTvFragment ltf = (LiveTvFragment) this.owner;
                    Methods.showMessage(ltf.getContext(), ltf.getContext().getString(R.string.txt_not_avail));
                } else {
                    LiveTvFragment ltf = (LiveTvFragment) this.owner;
                    final View il = LayoutInflater.from(ltf.getContext()).inflate(R.layout.my_dialog, null);
                    final AlertDialog dialog = new AlertDialog.Builder(ltf.getContext()).create();
                    
                    Window window = dialog.getWindow();
                    ColorDrawable cd = new ColorDrawable(Color.parseColor(CX));
                    TextView tt = (TextView) dg.j(window, cd, dialog, il, R.id.my_message);
                    
                    tt.setText(ltf.getContext().getText(R.string.confirm_remove) + KX);
                    final Button okButton = (Button) il.findViewById(R.id.btnOK);
                    final Button cancelButton = (Button) il.findViewById(R.id.btnCancel);
                    
                    okButton.setText(ltf.getContext().getString(R.string.remove));
                    cancelButton.setText(ltf.getContext().getString(R.string.cancel));
                    
                    // Action 3 selects the LiveTvFragment delete.
                    okButton.setOnClickListener(new DialogButtonClickListener(this, POS, dialog, 3));
                    cancelButton.setOnClickListener(new dialogs.DialogClickBinder(11, this, dialog));
                    dialog.show();
                }
                return true;
                
            // Although default appears before case 0, Java still matches case 0 by value, so only
            // featureIds other than 0, 1 and 2 reach this branch.
            default:
                if(((String) ((HashMap<?, ?>) this.items.get(POS)).get(AK)).equals(FC)){
                    ChannelGridFragment lif = (ChannelGridFragment) this.owner;
                    Methods.showMessage(lif.getContext(), lif.getContext().getString(R.string.txt_not_avail));
                } else {
                    ChannelGridFragment lif = (ChannelGridFragment) this.owner;
                    final View il = LayoutInflater.from(lif.getContext()).inflate(R.layout.my_dialog, null);
                    final AlertDialog dialog = new AlertDialog.Builder(lif.getContext()).create();
                    
                    Window window = dialog.getWindow();
                    ColorDrawable cd = new ColorDrawable(Color.parseColor(CX));
                    TextView tt = (TextView) dg.j(window, cd, dialog, il, R.id.my_message);
                    
                    tt.setText(lif.getContext().getText(R.string.confirm_remove) + KX);
                    final Button okButton = (Button) il.findViewById(R.id.btnOK);
                    final Button cancelButton = (Button) il.findViewById(R.id.btnCancel);
                    
                    okButton.setText(lif.getContext().getString(R.string.remove));
                    cancelButton.setText(lif.getContext().getString(R.string.cancel));
                    
                    // Action 4 has no case of its own and reaches the default branch, the
                    // ChannelGridFragment delete.
                    okButton.setOnClickListener(new DialogButtonClickListener(this, POS, dialog, 4));
                    cancelButton.setOnClickListener(new dialogs.DialogClickBinder(13, this, dialog));
                    dialog.show();
                }
                return true;
                
            case 0:
                if(((String) ((HashMap<?, ?>) this.items.get(POS)).get(AK)).equals(FC)){
                    ChannelListActivity cla = (ChannelListActivity) this.owner;
                    // ChannelListActivity supplies its context through its context field rather
                    // than through getContext().
                    Methods.showMessage(cla.context, cla.context.getString(R.string.txt_not_avail));
                } else {
                    ChannelListActivity cla = (ChannelListActivity) this.owner;
                    final View il = LayoutInflater.from(cla.context).inflate(R.layout.my_dialog, null);
                    final AlertDialog dialog = new AlertDialog.Builder(cla.context).create();
                    
                    Window window = dialog.getWindow();
                    ColorDrawable cd = new ColorDrawable(Color.parseColor(CX));
                    TextView tt = (TextView) dg.j(window, cd, dialog, il, R.id.my_message);
                    
                    tt.setText(cla.context.getText(R.string.confirm_remove) + KX);
                    final Button okButton = (Button) il.findViewById(R.id.btnOK);
                    final Button cancelButton = (Button) il.findViewById(R.id.btnCancel);
                    
                    okButton.setText(cla.context.getString(R.string.remove));
                    cancelButton.setText(cla.context.getString(R.string.cancel));
                    
                    // Action 0 selects the ChannelListActivity delete.
                    okButton.setOnClickListener(new DialogButtonClickListener(this, POS, dialog, 0));
                    cancelButton.setOnClickListener(new dialogs.DialogClickBinder(4, this, dialog));
                    dialog.show();
                }
                return true;
        }
    }
}
