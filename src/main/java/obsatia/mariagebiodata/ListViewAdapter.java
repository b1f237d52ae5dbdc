/*
 * Binds a list of string maps to rows of listview_item. getCount and getItem read the list handed
 * to the constructor, which is kept by reference. getView fills each row's name from "NAME". When
 * "IMG" holds a Base64 string, getView decodes it into a bitmap for the image view; otherwise it
 * hides the image.
 */
package obsatia.mariagebiodata;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

//one row a saved biodata: its name and its photo, decoded from the Base64 string under "IMG"
public class ListViewAdapter extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, String>> data;

    public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        data = arraylist;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so an id names a different entry once entries are
        // removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever the last entry set on it, so every field is set again on
        // each call. For the same reason the image is made VISIBLE in the else branch, or a row
        // reused from an image-less entry would stay hidden.
        View itemView = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
        HashMap<String, String> resultp = data.get(position);
        ((TextView) itemView.findViewById(R.id.name)).setText(resultp.get("NAME"));
        ImageView image = itemView.findViewById(R.id.image);
        String img = resultp.get("IMG");
        if (img == null || img.isEmpty()) {
            // an entry with no image string shows its name alone
            image.setVisibility(View.GONE);
        } else {
            byte[] bytes = Base64.decode(img, Base64.DEFAULT);
            // BitmapFactory.decodeByteArray returns null when the bytes are not an image, which
            // leaves the view visible but empty.
            image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            image.setVisibility(View.VISIBLE);
        }
        return itemView;
    }
}
