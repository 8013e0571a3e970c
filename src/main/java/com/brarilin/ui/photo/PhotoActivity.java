package com.brarilin.ui.photo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.oblalix.jjk.base.BaseActivity;
import com.brarilin.entity.PhotoReportPicResult;
import com.brarilin.entity.PhotoReportResult;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.CommonResult;
import com.brarilin.middleware.net.ResponseCallback;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.ui.medicalrecord.ReportRefreshEvent;
import com.oblalix.jjk.health.medicalrecord.photo.GalleryActivity;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 拍报告
 */

public class PhotoActivity extends BaseActivity implements
		ResponseCallback2 {

	/**
	 * Request codes matched in onActivityResult. The gallery instead uses the literal code 3.
	 */
	private final static int REQUEST_SELECT_PHOTO_COMPLETE = 1000;
	private final static int REQUEST_CHOICE_PHOTO_TYPE = 2000;
	@Bind(R.id.photo_listview)
	protected HorizontalListView mListView;
	@Bind(R.id.tv_photo_type)
	protected TextView mPhotoTypeView;
	@Bind(R.id.btn_add_photo)
	protected View mAddPhotoView;
	@Bind(R.id.et_title)
	protected EditText mTitleView;
	@Bind(R.id.et_content)
	protected EditText mContentView;
	@Bind(R.id.rl_sample)
	protected RelativeLayout mRlSample;
	@Bind(R.id.iv_sample_a)
	protected ImageView mIvSampleA;
	@Bind(R.id.iv_sample_b)
	protected ImageView mIvSampleB;
	@Bind(R.id.tv_topview_title)
	protected TextView tv_topview_title;

	@Bind(R.id.tv_finish)
	protected View tv_finish;
	/**
	 * Checked only in onAddPhotoClick against the adapter's count. With 9 photos listed, the add
	 * button shows a toast and opens nothing.
	 */
	private int maxPhotoCount = 9;
    /**
     * Report passed under "key_report_result" when editing, or null for a new one. submitReport
     * reuses its id; a new report gets a random id instead.
     */
    private PhotoReportResult reportResult;
	private PhotoAdapter photoAdapter;
	private ArrayList<String> photoPaths = new ArrayList<String>();

    /** 编辑报告时的报告副本 */
    private PhotoReportResult reportCopy;
    /** 所有已上传的图片 */
    private Map<String, PhotoReportPicResult> uploadedPicsByUrl = new HashMap<String, PhotoReportPicResult>();
    /** 已经删除掉的图片 */
    private Map<String, PhotoReportPicResult> deletedPicsByUrl = new HashMap<String, PhotoReportPicResult>();

	/**
	 * Sample photos
	 */
	private final ArrayList<String> checkResultSamples = new ArrayList<String>();
	/**
	 * Filled by initSamples with drawable URIs. The check-result and deal-result lists get one
	 * entry each and the sick-history list gets two, matching the sample views showSamples makes
	 * visible.
	 */
	private final ArrayList<String> dealResultSamples = new ArrayList<String>();
	private final ArrayList<String> sickHistorySamples = new ArrayList<String>();

	/**
	 * Sample view sizes in pixels
	 */
	private int sampleLongSize = LoadingUtils.dpToPx(81.0F);
	/**
	 * Sizes of 81dp and 68dp converted to pixels once. resizeSamples swaps which one is width and
	 * which is height.
	 */
	private int sampleShortSize = LoadingUtils.dpToPx(68.0F);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//启用背景变暗
		setContentView(R.layout.activity_photo);
		// Must come after setContentView so the ids exist, and before setupPhotoList and
		// showSamples, which use the bound views.
		ButterKnife.bind(this);
		initSamples();
		setupPhotoList();
		tv_topview_title.setText("拍报告");
		tv_finish.setVisibility(View.VISIBLE);
        // A non-null extra puts the screen in edit mode and seeds photos, type, title and content
        // from the report.
        reportResult = (PhotoReportResult) getIntent().getSerializableExtra("key_report_result");
        if (reportResult != null) {
            reportCopy = copyReport(reportResult);
            if (reportCopy.pics != null && reportCopy.pics.size() > 0) {
                for (final PhotoReportPicResult pic : reportCopy.pics) {
                    // Pictures lacking a URL or an id are skipped. Without an id they could not be
                    // sent to deletePics, and without a URL they could not be listed or used as a
                    // key.
                    if (!TextUtils.isEmpty(pic.picurl) && !TextUtils.isEmpty(pic.id)) {
                        uploadedPicsByUrl.put(pic.picurl, pic);
                        photoPaths.add(pic.picurl);
                    }
                }
                photoAdapter.notifyDataSetChanged();

                // Type numbers 1, 2 and 3 map to the same labels that submitReport turns back into
                // "1", "2" and "3". Any other number leaves the label empty, and showSamples then
                // hides the sample area.
                switch (reportCopy.type) {
                    case 1:
                        mPhotoTypeView.setText("检验检查");
                        break;
                    case 2:
                        mPhotoTypeView.setText("病历");
                        break;
                    case 3:
                        mPhotoTypeView.setText("处方");
                        break;
                }
                showSamples(reportCopy.type);
                mTitleView.setText(reportCopy.title);
                mContentView.setText(reportCopy.content);
            }
        } else {
            // For a new report, the sample area stays hidden until a type is chosen.
            showSamples(-1);
        }
	}

    private PhotoReportResult copyReport(final PhotoReportResult src) {
        return (PhotoReportResult) src.clone();
    }

	/**
	 * Init samples
	 */
	private void initSamples() {
		// 化验检查
		checkResultSamples.add(resourceToUri(R.drawable.photo_report_sample_check_result));
		// 处方
		dealResultSamples.add(resourceToUri(R.drawable.photo_report_sample_deal_result));
		// 病历
		sickHistorySamples.add(resourceToUri(R.drawable.photo_report_sample_sick_history_a));
		sickHistorySamples.add(resourceToUri(R.drawable.photo_report_sample_sick_history_b));
	}

	/**
	 * Change RES_ID to an URI string.
	 * 
	 * @param resId
	 *            The resource ID.
	 * @return The URI string.
	 */
	private String resourceToUri(int resId) {
		Resources resources = getResources();
		return "drawable://"
				+ resources.getIdentifier(
				resources.getResourceEntryName(resId), "drawable",
				getPackageName());
	}

	/**
	 * Holds the delete confirmation currently shown, if any. Both of its buttons dismiss it and
	 * reset this field to null.
	 */
	private Dialog deleteDialog;
	private void setupPhotoList() {
		photoAdapter = new PhotoAdapter(this);
		photoAdapter.setPhotos(photoPaths);
		photoAdapter.setOnPhotoClickListener(new PhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(final String photoUrl, View view) {
                LayoutInflater inflater = LayoutInflater.from(PhotoActivity.this);
                final View rootView = inflater.inflate(R.layout.other_record_delete_dialog, null);
                ((TextView) rootView.findViewById(R.id.delete_title)).setText(R.string.photo_report_pic_delete_confim);
                rootView.findViewById(R.id.confirm_delete_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                            deleteDialog = null;
                        }
                        photoPaths.remove(photoUrl);
                        if (uploadedPicsByUrl.containsKey(photoUrl)) {
                            deletedPicsByUrl.put(photoUrl, uploadedPicsByUrl.get(photoUrl));
                        }
                        photoAdapter.notifyDataSetChanged();
                    }
                });
                rootView.findViewById(R.id.dismiss_dialog_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                            deleteDialog = null;
                        }
                    }
                });
                deleteDialog = new Dialog(PhotoActivity.this, R.style.MyDialog);
                deleteDialog.setCanceledOnTouchOutside(true);
                deleteDialog.setContentView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
                deleteDialog.show();
            }
        });
		mListView.setAdapter(photoAdapter);
		// Tapping an item opens the gallery on that photo, with the whole list and deleting
		// enabled.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				openGallery(photoAdapter.getItem(position).toString());
			}
		});
	}

	/**
	 * Sends photoPaths with the delete button enabled. The list the gallery returns is read under
	 * request code 3 in onActivityResult.
	 */
	public void openGallery(String photoUri) {
		Intent intent = new Intent(PhotoActivity.this, GalleryActivity.class);
		intent.putExtra("Photo_entity_selected", photoUri);
		intent.putStringArrayListExtra("photo_entities", photoPaths);
		intent.putExtra("show_delete_bt", true);
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled menu, change nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 3:
					try {
						// The returned list replaces photoPaths wholesale, and any uploaded URL
						// missing from it is recorded as deleted. For example, an edited report
						// with u1 and u2 that comes back with only u1 puts u2 into
						// deletedPicsByUrl. An exception is printed and the rest of this case is
						// skipped.
						photoPaths.clear();
						photoPaths.addAll(data.getStringArrayListExtra("photo_entities"));
						for (String url : uploadedPicsByUrl.keySet()) {
							if (!photoPaths.contains(url)) {
								deletedPicsByUrl.put(url, uploadedPicsByUrl.get(url));
							}
						}
						photoAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case REQUEST_SELECT_PHOTO_COMPLETE: {
					String selectedImagePath = data.getStringExtra("key_return");
					if (!TextUtils.isEmpty(selectedImagePath) && !isPhotoAdded(selectedImagePath)) {
						addPhotoPath(selectedImagePath);
					}
				}
					break;
				case REQUEST_CHOICE_PHOTO_TYPE: {
					final String typeText = data.getStringExtra("key_return");
					mPhotoTypeView.setText(typeText);
					int id = -1;
					// Maps the label to a zero-based index, then passes index plus one to
					// showSamples. For example, "病历" gives id 1 and showSamples(2), which shows
					// both sick-history samples. An unknown label leaves id at -1, so the samples
					// keep their previous state while the label still changes.
					switch (typeText) {
						case "检验检查":
							id = 0;
							break;
						case "病历":
							id = 1;
							break;
						case "处方":
							id = 2;
							break;
					}

					switch (id) {
						case 0:
							showSamples(1);
							break;

						case 1:
							showSamples(2);
							break;

						case 2:
							showSamples(3);
							break;
					}
				}
					break;

				default:
					break;
			}
		}
	}

	/**
	 * 如果来自相册，可能存在添加重复的问题
	 * 
	 * @param path           图片路径
	 * @return 该图片是否已经添加
	 */
	private boolean isPhotoAdded(String path) {
		String filePath = "file://" + path;
		for (String eachPath : photoAdapter.getPhotos()) {
			if (filePath.equals(eachPath)) {
				Toast.makeText(this, "这张图片已经添加", Toast.LENGTH_SHORT).show();
				return true;
			}
		}
		return false;
	}

	private void addPhotoPath(String path) {
		photoPaths.add("file://" + path);
		photoAdapter.notifyDataSetChanged();
	}

	@OnClick(R.id.btn_add_photo)
	protected void onAddPhotoClick() {
		// Counts every listed photo, remote or local, against the limit.
		if (photoAdapter.getCount() >= maxPhotoCount) {
			Toast.makeText(this, "最多选择" + maxPhotoCount + "张照片.", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(this, PhotoImgMenuActivity.class);
		startActivityForResult(intent, REQUEST_SELECT_PHOTO_COMPLETE);
	}

	@OnClick(R.id.tv_photo_type)
	protected void onChoicePhotoType() {
		Intent intent = new Intent(this, PhotoTypeMenuActivity.class);
		startActivityForResult(intent, REQUEST_CHOICE_PHOTO_TYPE);
	}

	@OnClick(R.id.tv_finish)
	protected void onCompleteClick() {
		// Nothing is sent, and nothing recorded as deleted is dropped, unless a photo and a type
		// label are present.
		if (validateReport()) {
            // Deletions go first. The report is submitted only if the server answers with result
            // true; otherwise a failure message is shown and no progress dialog appears.
            if (deletedPicsByUrl.size() > 0) {
                // Sends the server ids of the recorded pictures, one per URL, since the map keeps
                // a URL only once.
                final List<String> deletedPicIds = new ArrayList<String>();
                for (PhotoReportPicResult pic : deletedPicsByUrl.values()) {
                    deletedPicIds.add(pic.id);
                }
                ApiClient.getInstance().deletePics(this, deletedPicIds, new ResponseCallback() {
                    @Override
                    public void onResponse(String body) {
                        CommonResult result = null;
                        try {
                            // A body that cannot be parsed leaves result null and is handled the
                            // same as result false.
                            result = new Gson().fromJson(body, CommonResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (result != null && result.result) {
                            submitReport();
                        } else {
                            Toast.makeText(PhotoActivity.this, "删除图片失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                submitReport();
            }
        }
	}

    private void submitReport() {
        PhotoReportRequest requestEntity = new PhotoReportRequest();
        requestEntity.setContent(mContentView.getText().toString());
        requestEntity.setTitle(mTitleView.getText().toString());
        // A label other than the three leaves the request's type unset, because validateReport
        // only checks that the label is non-empty.
        switch (mPhotoTypeView.getText().toString()) {
            case "检验检查":
                requestEntity.setType("1");
                break;
            case "病历":
                requestEntity.setType("2");
                break;
            case "处方":
                requestEntity.setType("3");
                break;
        }
        // Editing keeps the report's id. A new report gets a random UUID with its hyphens
        // stripped, which is 32 hex characters.
        if (reportResult != null && !TextUtils.isEmpty(reportResult.id)) {
            requestEntity.setId(reportResult.id);
        } else {
            requestEntity.setId(UUID.randomUUID().toString().replace("-", ""));
        }
        List<File> uploads = new ArrayList<>();
        for (String path : photoAdapter.getPhotos()) {
            if (path.startsWith("file://")) {
                File file = new File(path.replace("file://", ""));
                // Make sure file exists and is not empty.
                if (file.exists() && file.length() > 0) {
                    uploads.add(file);
                }
            }
        }

        // Copies the filtered list into the array that setFiles takes. The array may be empty if
        // every local file was missing or empty.
        File[] fuploads = new File[uploads.size()];
        for (int i = 0; i < fuploads.length; i++) {
            fuploads[i] = uploads.get(i);
        }
        requestEntity.setFiles(fuploads);
        ApiClient.getInstance().uploadReport(requestEntity, this);
        // Shown right after the upload starts, indeterminate and not cancelable. Each of the three
        // upload callbacks dismisses it.
        progressDialog = ProgressDialog.show(this, "拍报告", "正在上传报告图片...", true, false);
    }

    /**
     * Requires at least one photo and a non-empty type label, and shows a toast naming the first
     * one missing.
     */
    private boolean validateReport() {
        if (photoAdapter.getPhotos().size() == 0) {
            Toast.makeText(this, "没有选择上传图片",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mPhotoTypeView.getText().toString())) {
            Toast.makeText(this, "请选择报告类型", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

	/**
	 * Types 1 and 3 show one sample at 81 by 68dp, and type 2 shows two samples at 68 by 81dp. Any
	 * other value makes the area INVISIBLE, so it still keeps its space.
	 */
	private void showSamples(int type) {
		switch (type) {
			case 1:
				mRlSample.setVisibility(View.VISIBLE);
				mIvSampleA.setVisibility(View.VISIBLE);
				mIvSampleA.setImageResource(R.drawable.photo_report_sample_check_result);
				mIvSampleB.setVisibility(View.GONE);
				resizeSamples(false);
				mIvSampleA.setOnClickListener(new SamplePicClickListener(type, 0));
				break;

			case 2:
				mRlSample.setVisibility(View.VISIBLE);
				mIvSampleA.setVisibility(View.VISIBLE);
				mIvSampleA.setImageResource(R.drawable.photo_report_sample_sick_history_a);
				mIvSampleB.setVisibility(View.VISIBLE);
				mIvSampleB.setImageResource(R.drawable.photo_report_sample_sick_history_b);
				resizeSamples(true);
				mIvSampleA.setOnClickListener(new SamplePicClickListener(type, 0));
				mIvSampleB.setOnClickListener(new SamplePicClickListener(type, 1));
				break;

			case 3:
				mRlSample.setVisibility(View.VISIBLE);
				mIvSampleA.setVisibility(View.VISIBLE);
				mIvSampleA.setImageResource(R.drawable.photo_report_sample_deal_result);
				mIvSampleB.setVisibility(View.GONE);
				resizeSamples(false);
				mIvSampleA.setOnClickListener(new SamplePicClickListener(type, 0));
				break;

			default:
				mRlSample.setVisibility(View.INVISIBLE);
				break;
		}
	}

	/**
	 * Resize the sample view.
	 * 
	 * @param horizontal
	 *            True to load horizontal mode, vice versa.
	 */
	private void resizeSamples(boolean horizontal) {
		// true gives each sample 68dp width and 81dp height, and false gives the reverse. Both
		// views are resized, even when B is hidden.
		if (horizontal) {
			ViewGroup.LayoutParams lp = mIvSampleA.getLayoutParams();
			lp.width = sampleShortSize;
			lp.height = sampleLongSize;
			mIvSampleA.setLayoutParams(lp);

			lp = mIvSampleB.getLayoutParams();
			lp.width = sampleShortSize;
			lp.height = sampleLongSize;
			mIvSampleB.setLayoutParams(lp);

		} else {
			ViewGroup.LayoutParams lp = mIvSampleA.getLayoutParams();
			lp.width = sampleLongSize;
			lp.height = sampleShortSize;
			mIvSampleA.setLayoutParams(lp);

			lp = mIvSampleB.getLayoutParams();
			lp.width = sampleLongSize;
			lp.height = sampleShortSize;
			mIvSampleB.setLayoutParams(lp);
		}
	}

	/**
	 * Opens the gallery on one sample image with its type's whole sample list, with the delete
	 * button off, and expects no result back.
	 */
	private class SamplePicClickListener implements View.OnClickListener {

		private int sampleType;
		private ArrayList<String> samplePhotos;
		private String samplePath;

		/**
		 * Constructor.
		 * 
		 * @param position
		 *            Photo position in array list.
		 */
		public SamplePicClickListener(int sampleType, int position) {
			this.sampleType = sampleType;
			// Picks the list by type, and position must lie inside it: 0 works for every type, but
			// 1 only for type 2, whose list has two entries. Unknown types fall back to the
			// sick-history list.
			switch (sampleType) {
				case 1:
					samplePhotos = checkResultSamples;
					break;

				case 2:
					samplePhotos = sickHistorySamples;
					break;

				case 3:
					samplePhotos = dealResultSamples;
					break;

				default:
					samplePhotos = sickHistorySamples;
					break;
			}
			samplePath = samplePhotos.get(position);
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(PhotoActivity.this, GalleryActivity.class);
			intent.putExtra("Photo_entity_selected", samplePath);
			intent.putStringArrayListExtra("photo_entities", samplePhotos);
			intent.putExtra("show_delete_bt", false);
			startActivity(intent);
		}

	}

	@OnClick(R.id.iv_back)
	protected void onBackClick() {
		finish();
	}

	private ProgressDialog progressDialog;

	private void dismissProgress() {
		// Exceptions are caught and printed, so a call while the field is still null does not
		// break the callback.
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUploadSuccess(String content) {
		dismissProgress();
		try {
			JSONObject object = new JSONObject(content);
			// Success needs both the top-level "result" and the nested "picResult" "result" to
			// equal "1". A missing key or invalid JSON throws into the catch, which also shows
			// failure.
			String picResult = object.getJSONObject("picResult").getString("result");

			// When both fields parse but either is not "1", the failure dialog is shown.
			if (object.getString("result").equals("1") && picResult.equals("1")) {
				showResultDialog(true);
			} else {
				showResultDialog(false);
			}
		} catch (Exception e) {
			showResultDialog(false);
		}
	}

	@Override
	public void onUploadFailure(String message) {
		// A transport failure and an error both lead to the failure dialog, after the progress
		// dialog is closed.
		dismissProgress();
		showResultDialog(false);
	}

	@Override
	public void onUploadError() {
		dismissProgress();
		showResultDialog(false);
	}

	/**
	 * Suppresses the lint check on the anonymous fragment subclass built below.
	 */
	@SuppressLint("ValidFragment")
	private void showResultDialog(boolean success) {
		// Overriding both dismiss and onCancel means any way out of the result dialog, success or
		// not, posts a ReportRefreshEvent and finishes this activity.
		PhotoDialog dialog = new PhotoDialog() {
			@Override
			public void dismiss() {
				super.dismiss();
				EventBus.getDefault().post(new ReportRefreshEvent());
				PhotoActivity.this.finish();
			}

			@Override
			public void onCancel(DialogInterface dialog) {
				super.onCancel(dialog);
				EventBus.getDefault().post(new ReportRefreshEvent());
				PhotoActivity.this.finish();
			}
		};
		// setSuccess must come before show so the dialog knows which outcome it reports.
		dialog.setSuccess(success);
		dialog.show(getFragmentManager(), "upload_result");
	}
}
