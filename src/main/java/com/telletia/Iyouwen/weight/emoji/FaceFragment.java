/*
 * Builds a seven-column grid of text cells, one per entry of CODE_POINTS followed by the DELETE
 * key, and sends taps to the listener found when the fragment attaches. The cell list is built
 * once per view and shared by the adapter and the click handler, so a tapped position always maps
 * to the text shown there. Cells are told apart only by their text.
 */
package com.telletia.Iyouwen.weight.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板: a grid of emoji with a delete key in its last cell. A tap on an emoji calls
 * {@link OnEmojiClickListener#onEmojiClick(Emoji)}, a tap on the delete key
 * {@link OnEmojiClickListener#onEmojiDelete()}; the listener is the hosting activity (or parent
 * fragment), which puts the emoji into its input box.
 */
public class FaceFragment extends Fragment {

    /**
     * Character.toChars turns values above 0xFFFF into a two-char surrogate pair inside one
     * string. With 40 entries plus the delete key, the grid has 41 cells: six rows, the last
     * holding six cells.
     */
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F60E, 0x1F60F, 0x1F612, 0x1F613, 0x1F614, 0x1F616,
            0x1F61E, 0x1F622, 0x1F623, 0x1F625, 0x1F628, 0x1F62D, 0x1F630, 0x1F631, 0x1F633, 0x1F637,
            0x1F644, 0x1F914, 0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F339, 0x2764, 0x1F389};
    /**
     * The click handler finds the delete key by string equality, so this text must differ from
     * every emoji string.
     */
    private static final String DELETE = "\u232B";

    private OnEmojiClickListener listener;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so when both it and the activity implement the
        // listener, the parent fragment receives the taps.
        if (getParentFragment() instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) getParentFragment();
        } else if (context instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a tap arriving after detach is dropped by the null check instead of
        // reaching a host that is gone.
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final List<String> cells = new ArrayList<>();
        for (int cp : CODE_POINTS) {
            cells.add(new String(Character.toChars(cp)));
        }
        cells.add(DELETE);
        // Converts dp to pixels: at density 2.0 the 8 dp padding becomes 16 px.
        final float density = getResources().getDisplayMetrics().density;
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        // Layout resource 0 is never inflated because getView builds its own TextView. A recycled
        // view is reused only when it is a TextView.
        grid.setAdapter(new ArrayAdapter<String>(getContext(), 0, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                // At density 3.0 this gives a minimum height of 132 px, truncated by the int cast.
                cell.setMinHeight((int) (44 * density));
                cell.setText(getItem(position));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                String cell = cells.get(position);
                if (DELETE.equals(cell)) {
                    listener.onEmojiDelete();
                } else {
                    listener.onEmojiClick(new Emoji(cell));
                }
            }
        });
        return grid;
    }

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }
}
