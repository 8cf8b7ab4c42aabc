/*
 * Turns a list of ModelList items into listview_list rows, each showing the title, title
 * description and details in three text views. The constructor passes the list to ArrayAdapter,
 * which supplies the row count, and keeps it for getView to look up the item at each position.
 */
package dua.kalma.zu.com.model_listview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dua.kalma.zu.com.kalmadua.R;

import java.util.List;

public class ListView_List extends ArrayAdapter<ModelList> {

    private Activity context;
    private List<ModelList> courseList;

    public ListView_List(Activity context, List<ModelList> courseList){
        super(context,R.layout.listview_list,courseList);
        this.context = context;
        this.courseList = courseList;
    }
    /**
     * A new row is inflated on each call with a null parent, so convertView is never reused and
     * the attach flag is ignored. The three views are filled from the model after inflation,
     * replacing any text the layout set.
     */
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();

        View listViewItem = inflater.inflate(R.layout.listview_list,null,true);

        TextView tvTitle = listViewItem.findViewById(R.id.tvTitle);
        TextView tvTitleDescription = listViewItem.findViewById(R.id.tvTitleDescription);
        TextView tvDescription = listViewItem.findViewById(R.id.tvDescription);

        tvTitleDescription.getText().toString().trim();


        ModelList model = courseList.get(position);
        tvTitle.setText(model.getTitle());
        tvTitleDescription.setText(model.getTitleDescription());
        tvDescription.setText(model.getDetails());

        return  listViewItem;
    }
}
