/*
 * Shows a list of Model items on the home screen, inflating listview_home for each row with the
 * title in tvTitleHome and the description in tvDes1Home. The same list backs ArrayAdapter's count
 * and the position lookup in getView, so each position indexes the current list.
 */
package dua.kalma.zu.com.model_listview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dua.kalma.zu.com.kalmadua.R;

import java.util.List;

public class ListView_Home extends ArrayAdapter<Model> {
    private Activity context;
    private List<Model> courseList;
    public ListView_Home(Activity context, List<Model> courseList){
        super(context, R.layout.listview_home,courseList);
        this.context = context;
        this.courseList = courseList;
    }
    /**
     * Each call inflates a new row with no parent and ignores convertView. A position outside the
     * list makes get throw IndexOutOfBoundsException.
     */
    @Override
    public View getView(int position, @androidx.annotation.Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        View listViewItem = inflater.inflate(R.layout.listview_home,null, true);

        TextView tvTitleHome = listViewItem.findViewById(R.id.tvTitleHome);
        TextView tvDes1Home = listViewItem.findViewById(R.id.tvDes1Home);

        Model model = courseList.get(position);
        tvTitleHome.setText(model.getTitle());
        tvDes1Home.setText(model.getTitleDescription());

        return  listViewItem;
    }
}
