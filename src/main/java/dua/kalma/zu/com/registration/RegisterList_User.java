/*
 * Builds the rows of a second Register list in the same way as RegisterList, but it inflates
 * R.layout.register_listview_user. Because of this, the user-facing layout must declare every view
 * id that getView looks up. The constructor hands the list to ArrayAdapter and stores the same
 * reference. getView then inflates a new row for the given position and copies that Register's
 * nineteen text fields into it.
 */
package dua.kalma.zu.com.registration;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dua.kalma.zu.com.kalmadua.R;

import java.util.List;

public class RegisterList_User extends ArrayAdapter<Register> {
    /**
     * Needed only for its getLayoutInflater, which a plain Context does not offer.
     */
    private Activity context;
    /**
     * Read directly by getView, so rows always reflect this list at the moment they are drawn.
     */
    private List<Register> registerList;

    /**
     * The layout given to super must match the one getView inflates, or ArrayAdapter and this
     * class would describe different rows.
     */
    public RegisterList_User(Activity context,List<Register> registerList){
        super(context,R.layout.register_listview_user,registerList);
        this.context=context;
        this.registerList=registerList;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent){
        LayoutInflater layoutInflater=context.getLayoutInflater();

        // A null parent leaves the row unattached, and the true flag is ignored. The ListView
        // attaches the returned view itself.
        View listViewItem=layoutInflater.inflate(R.layout.register_listview_user,null,true);

        TextView tvStudentName=listViewItem.findViewById(R.id.tvListStudentName);
        TextView tvDOB=listViewItem.findViewById(R.id.tvListDOBGet);
        TextView tvGender=listViewItem.findViewById(R.id.tvListGenderType);
        TextView tvAge=listViewItem.findViewById(R.id.tvListStudentAge);
        TextView tvEducation=listViewItem.findViewById(R.id.tvListEducationGet);
        TextView tvReligious=listViewItem.findViewById(R.id.tvListReligiousGet);
        TextView tvFatherName=listViewItem.findViewById(R.id.tvListFatherName);
        TextView tvCountry=listViewItem.findViewById(R.id.tvListCountryName);
        TextView tvCity=listViewItem.findViewById(R.id.tvListCityName);
        TextView tvLanguage=listViewItem.findViewById(R.id.tvListLanguage);
        TextView tvCourseName=listViewItem.findViewById(R.id.tvListCourseName);
        TextView tvClassTime=listViewItem.findViewById(R.id.tvListClassTime);
        TextView tvContactNo=listViewItem.findViewById(R.id.tvListContactNumber);
        TextView tvSubmitDate=listViewItem.findViewById(R.id.tvListSubmitDate);
        TextView tvTextHint=listViewItem.findViewById(R.id.tvListTextHint);
        TextView tvOfficeUse=listViewItem.findViewById(R.id.tvListOfficeUse);
        TextView tvPendingTime=listViewItem.findViewById(R.id.tvListPendingTime);
        TextView tvUpdateMessage=listViewItem.findViewById(R.id.tvListUpdateMessage);
        TextView tvUnread=listViewItem.findViewById(R.id.tvUnread);

        // An index outside the list throws IndexOutOfBoundsException. The adapter's count comes
        // from this same list, so in-range positions match.
        Register register=registerList.get(position);

        // Field-to-view mapping matches RegisterList. tvUnread, for example, shows getTvUnread,
        // and tvListOfficeUse shows getOfficeUse.
        tvStudentName.setText(register.getStudentName());
        tvFatherName.setText(register.getFatherName());
        tvDOB.setText(register.getDob());
        tvAge.setText(register.getAge());
        tvGender.setText(register.getGender());
        tvEducation.setText(register.getEducation());
        tvReligious.setText(register.getReligious());
        tvCountry.setText(register.getCountryName());
        tvCity.setText(register.getCityName());
        tvLanguage.setText(register.getLanguage());
        tvCourseName.setText(register.getCourseName());
        tvClassTime.setText(register.getClassTime());
        tvContactNo.setText(register.getContactNo());
        tvSubmitDate.setText(register.getSubmitDate());
        tvTextHint.setText(register.getSuggestMessage());
        tvOfficeUse.setText(register.getOfficeUse());
        tvPendingTime.setText(register.getPendingDate());
        tvUpdateMessage.setText(register.getUpdateMessage());
        tvUnread.setText(register.getTvUnread());

        // The row is returned unattached so the ListView can place it.
        return listViewItem;

    }
}
