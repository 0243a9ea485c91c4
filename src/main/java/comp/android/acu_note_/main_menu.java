package comp.android.acu_note_;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The first screen: a button for each screen of the app and the list of songs.
 */
public class main_menu extends Activity {
	/*按鈕與它開啟的畫面，依序對應*/
	private static final int[] buttonId = {R.id.channelsbutton, R.id.lgbfbutton, R.id.zwbutton, R.id.wmbutton,
			R.id.poetrybutton, R.id.fivespotbutton, R.id.test1pbutton, R.id.test2pbutton};
	private static final Class<?>[] screen = {AllChannels.class, lgbf.class, zw.class, wm.class,
			poetry_of_spot.class, five_spot.class, test1p.class, test2p.class};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_menu);

		for (int i = 0; i < buttonId.length; i++) {
			final Class<?> next = screen[i];
			findViewById(buttonId[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(main_menu.this, next));
				}
			});
		}

		//歌訣清單，點選後以歌名開啟hg
		final String[] songs = getResources().getStringArray(R.array.songs);
		ListView songList = (ListView) findViewById(R.id.songlist);
		songList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, songs));
		songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(main_menu.this, hg.class);
				intent.putExtra("songName", songs[position]);
				startActivity(intent);
			}
		});
	}
}
