/*
 * Adapts a list of Model items to a ListView, with one kalma_listview row per item showing the
 * title and its description. The list given to the constructor goes to ArrayAdapter, which reports
 * the row count, and is also kept to look up each position. Changes to that list therefore show on
 * the next refresh.
 */
package dua.kalma.zu.com.model_listview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dua.kalma.zu.com.kalmadua.R;

import java.util.List;

public class Kalma_ListView extends ArrayAdapter<Model> {

    private Activity context;
    private List<Model> courseList;

    public Kalma_ListView(Activity context, List<Model> courseList)
    {
        super(context, R.layout.kalma_listview, courseList);
        this.context = context;
        this.courseList = courseList;
    }
    /**
     * Inflates a fresh row on every call instead of reusing convertView. With a null parent the
     * layout is not attached, so the true flag has no effect.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        View listViewItem = inflater.inflate(R.layout.kalma_listview, null, true);
        TextView tvTitle = listViewItem.findViewById(R.id.tvTitle);
        TextView tvTitleDescription = listViewItem.findViewById(R.id.tvTitleDescription);

        Model model = courseList.get(position);
        tvTitle.setText(model.getTitle());
        tvTitleDescription.setText(model.getTitleDescription());

        return  listViewItem;
    }
}
