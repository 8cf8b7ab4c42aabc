/*
 * Adapter that shows each Model in courseList as a row with its title and description. It holds
 * the same list object the caller passed in, so clearing and refilling that list changes what the
 * adapter reports.
 */
package dua.kalma.zu.com.child_room;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.model_listview.Model;

import java.util.List;

public class Child_ListView extends ArrayAdapter<Model> {
    private Activity context;
    private List<Model> courseList;

    public Child_ListView(Activity context, List<Model> courseList) {
        super(context, R.layout.child_listview, courseList);
        this.context = context;
        this.courseList = courseList;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call rather than reusing convertView.
        View listViewItem = context.getLayoutInflater().inflate(R.layout.child_listview, null, true);

        TextView tvTitleHome = listViewItem.findViewById(R.id.tvTitleHome);
        TextView tvDes1Home = listViewItem.findViewById(R.id.tvDes1Home);


        Model model = courseList.get(position);
        tvTitleHome.setText(model.getTitle());
        tvDes1Home.setText(model.getTitleDescription());


        return listViewItem;
    }
}
