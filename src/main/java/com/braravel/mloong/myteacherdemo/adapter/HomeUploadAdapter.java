/*
 * Lists files picked for upload, each with a checkbox, and for types "2" and "3" a thumbnail
 * loaded from the file path, with a video mark for "3". For each type the file size is checked
 * against a range, and a file outside it shows its size and is recorded in a list read back
 * through Exceed. Checkbox state lives in the caller's changefile list, one 0 or 1 per position.
 * Checked files are kept in a map from position to file, read through Select. Every toggle calls
 * upReName on the hosting HomeUploadFilesActivity.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.model.bean.FileInfos;
import com.braravel.mloong.myteacherdemo.view.activity.HomeUploadFilesActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeUploadAdapter extends RecyclerView.Adapter<HomeUploadAdapter.ViewHolder> {
	private Context context;
	private String type;
	private ArrayList<FileInfos> selectfile;
	private HashMap<Integer, FileInfos> selectmap;
	/**
	 * Owned by the caller and must hold one entry per file in selectfile, since binding reads and
	 * writes it by position.
	 */
	private ArrayList<Integer> changefile;
	/**
	 * Files outside the size range for the type, gathered as their rows are bound; contains keeps
	 * a file from being added twice, and nothing here removes entries.
	 */
	private List<FileInfos> Exceedlist;

	public HomeUploadAdapter(Context context, ArrayList<FileInfos> selectfile, String type, ArrayList<Integer> changefile) {
		this.context = context;
		this.selectfile = selectfile;
		this.type = type;
		this.changefile = changefile;
		selectmap = new HashMap<Integer, FileInfos>();
		selectmap.clear();
		Exceedlist = new ArrayList<FileInfos>();
		Exceedlist.clear();
	}

	@NonNull
	@Override
	public HomeUploadAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_homeupload, viewGroup, false);
		HomeUploadAdapter.ViewHolder viewHolder = new HomeUploadAdapter.ViewHolder(inflate);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull final HomeUploadAdapter.ViewHolder viewHolder, final int i) {
		// type must not be null; a value other than "1" to "4" sets no name, thumbnail or size,
		// and only the checkbox is bound.
		if (type.equals("1")) {
			viewHolder.reHomeload.setVisibility(View.GONE);
			viewHolder.txFilesName.setText(selectfile.get(i).getFileName());
			// Type "1" flags files above 10 MB or under 100 KB. The label uses integer division,
			// so 15,728,640 bytes shows "15.MB", and every small file shows "0.KB".
			if (selectfile.get(i).getFileSize() > 10 * 1024 * 1024) {
				if (!Exceedlist.contains(selectfile.get(i))) Exceedlist.add(selectfile.get(i));
				viewHolder.txFileSize.setVisibility(View.VISIBLE);
				viewHolder.txFileSize.setText(selectfile.get(i).getFileSize() / 1024 / 1024 + "." + "MB");
			} else if (selectfile.get(i).getFileSize() < 100 * 1024) {
				if (!Exceedlist.contains(selectfile.get(i))) Exceedlist.add(selectfile.get(i));
				viewHolder.txFileSize.setVisibility(View.VISIBLE);
				viewHolder.txFileSize.setText(0 + "." + "KB");
			} else {
				viewHolder.txFileSize.setVisibility(View.GONE);
			}
		} else if (type.equals("2")) {
			viewHolder.reHomeload.setVisibility(View.VISIBLE);
			viewHolder.imaVideo.setVisibility(View.GONE);
			Glide.with(this.context).load(selectfile.get(i).getFilePath()).into(viewHolder.imaHomeload);
			viewHolder.txFilesName.setText(selectfile.get(i).getFileName());
			// Type "2" flags files above 5 MB or of exactly zero bytes.
			if (selectfile.get(i).getFileSize() > 5 * 1024 * 1024) {
				if (!Exceedlist.contains(selectfile.get(i))) Exceedlist.add(selectfile.get(i));
				viewHolder.txFileSize.setVisibility(View.VISIBLE);
				viewHolder.txFileSize.setText(selectfile.get(i).getFileSize() / 1024 / 1024 + "." + "MB");
			} else if (selectfile.get(i).getFileSize() == 0) {
				if (!Exceedlist.contains(selectfile.get(i))) Exceedlist.add(selectfile.get(i));
				viewHolder.txFileSize.setVisibility(View.VISIBLE);
				viewHolder.txFileSize.setText(0 + "." + "KB");
			} else {
				viewHolder.txFileSize.setVisibility(View.GONE);
			}
		} else if (type.equals("3")) {
			viewHolder.reHomeload.setVisibility(View.VISIBLE);
			viewHolder.imaVideo.setVisibility(View.VISIBLE);
			Glide.with(this.context).load(selectfile.get(i).getFilePath()).into(viewHolder.imaHomeload);
			viewHolder.txFilesName.setText(selectfile.get(i).getFileName());
			// Type "3" flags files above 50 MB or under 500 KB.
			if (selectfile.get(i).getFileSize() > 50 * 1024 * 1024) {
				if (!Exceedlist.contains(selectfile.get(i))) Exceedlist.add(selectfile.get(i));
				viewHolder.txFileSize.setVisibility(View.VISIBLE);
				viewHolder.txFileSize.setText(selectfile.get(i).getFileSize() / 1024 / 1024 + "." + "MB");
			} else if (selectfile.get(i).getFileSize() < 500 * 1024) {
				if (!Exceedlist.contains(selectfile.get(i))) Exceedlist.add(selectfile.get(i));
				viewHolder.txFileSize.setVisibility(View.VISIBLE);
				viewHolder.txFileSize.setText(0 + "." + "KB");
			} else {
				viewHolder.txFileSize.setVisibility(View.GONE);
			}
		}else if (type.equals("4")) {
			viewHolder.reHomeload.setVisibility(View.GONE);
			viewHolder.txFilesName.setText(selectfile.get(i).getFileName());
			// Type "4" has only the upper limit of 10 MB.
			if (selectfile.get(i).getFileSize() > 10 * 1024 * 1024) {
				if (!Exceedlist.contains(selectfile.get(i))) Exceedlist.add(selectfile.get(i));
				viewHolder.txFileSize.setVisibility(View.VISIBLE);
				viewHolder.txFileSize.setText(selectfile.get(i).getFileSize() / 1024 / 1024 + "." + "MB");
			}
			else {
				viewHolder.txFileSize.setVisibility(View.GONE);
			}
		}
		// The listener is set before the saved state is restored below, so a restore that flips
		// the box runs this listener for position i. It writes the same value back to changefile,
		// updates selectmap and calls upReName. The cast means the adapter must be created with a
		// HomeUploadFilesActivity context.
		viewHolder.checkFiles.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (viewHolder.checkFiles.isChecked()) {
					selectmap.put(i, selectfile.get(i));
					changefile.set(i, 1);
					((HomeUploadFilesActivity) context).upReName();
				} else {
					selectmap.remove(i);
					changefile.set(i, 0);
					((HomeUploadFilesActivity) context).upReName();
				}
			}
		});
		// Restores the box from changefile, where 0 means unchecked and any other value checked.
		if (changefile.get(i) == 0) {
			viewHolder.checkFiles.setChecked(false);
		} else {
			viewHolder.checkFiles.setChecked(true);
		}

	}

	@Override
	public int getItemCount() {
		return selectfile.size();
	}

	/**
	 * Returns the live map, not a copy, keyed by adapter position.
	 */
	public HashMap<Integer, FileInfos> Select() {
		return selectmap;
	}

	public List<FileInfos> Exceed() {
		return Exceedlist;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView imaHomeload;
		ImageView imaVideo;
		RelativeLayout reHomeload;
		CheckBox checkFiles;
		TextView txFilesName;
		TextView txFileSize;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			imaHomeload = (ImageView) itemView.findViewById(R.id.ima_homeload);
			imaVideo = (ImageView) itemView.findViewById(R.id.ima_video);
			reHomeload = (RelativeLayout) itemView.findViewById(R.id.re_homeload);
			checkFiles = (CheckBox) itemView.findViewById(R.id.check_files);
			txFilesName = (TextView) itemView.findViewById(R.id.tx_filesname);
			txFileSize = (TextView) itemView.findViewById(R.id.tx_filesize);
		}
	}
}
