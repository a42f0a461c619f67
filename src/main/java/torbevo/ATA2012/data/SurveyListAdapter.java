/*
 * Shows the names of a list of SurveyData items in a list view for a GridHome screen. Each row is
 * a single TextView, and recycled rows are reused through a ViewHolder stored as the view's tag.
 */
package torbevo.ATA2012.data;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import torbevo.ATA2012.GridHome;
import torbevo.ATA2012.R;

import java.util.List;

public class SurveyListAdapter extends BaseAdapter {	

	private List<SurveyData> dataRow = null;
	private GridHome activity=null;
	
	
	public SurveyListAdapter(GridHome activity,List<SurveyData> dataRow) {
		super();
		this.activity = activity;
		this.dataRow = dataRow;
	}

	public static class ViewHolder{
		public TextView text;

	}
	
	@Override
	public int getCount() {
		return dataRow.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the survey's name string, not the SurveyData itself.
		return  dataRow.get(position).getName();
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the item's hashCode, not its position.
		return dataRow.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {


		View vi=convertView;
		// Any exception while binding is logged, and vi is returned as it stands.
		try {
			final ViewHolder holder;
			
			if(convertView==null){			
				holder=new ViewHolder();
				vi = ((LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.logistics_list_child, null);
				holder.text=(TextView)vi.findViewById(R.id.logistics_elem);
				vi.setTag(holder);
			}
			else{
				holder=(ViewHolder)vi.getTag();
			}
			final SurveyData data = dataRow.get(position);
			
			Log.e("aaaaaaaaaaaaa","ddddddddddddddddd      "+data.getName());
			
			holder.text.setText(data.getName());
					
		} catch (Exception e) {
			Log.e("e$$$$$$ msg ",""+e.getMessage());
		}
		return vi;
	}
}
