/*
 * Collects a campaign's name, detail, venue and date plus an optional picture, then sends them
 * through WebServices. The picture comes either from the camera or from the gallery. The camera
 * writes to a timestamped file whose Uri is kept in fileUri, and onSaveInstanceState keeps that
 * Uri if the activity is recreated. The gallery result is turned into a file path through
 * MediaStore. A successful decode on either path sets campaignUriString and file, and addCampaign
 * tests campaignUriString to choose between the request with a photo and the one without. The
 * chosen path is also written to CommonMethod2 preferences under PROFILEPICURI2, which is where
 * setImage reads it.
 */
package com.obverix.cleanIndia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.parse.entity.mime.content.FileBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

public class AddCampaign extends Activity {

	RelativeLayout submit;
	EditText campName,campDetail,campVenue,date,CampDate;
	/**
	 * Has the same value as MEDIA_TYPE_IMAGE, but it differs from TAKE_PHOTO (1888), so
	 * onActivityResult can tell gallery results from camera results.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	ProgressDialog mProgressDialog;
	ImageView upload;
    
	/**
	 * Stays null until a picture decodes successfully. While it is null, addCampaign sends the
	 * request without a photo.
	 */
	String campaignUriString = null;
	/**
	 * The date default is overwritten on every submit by the date field's text, even when that
	 * text is empty.
	 */
	String campaignNameS,campaignDateS="19th May",campaignDetailS,campaignVenueS,user_id;
	
	Uri upl;
	FileBody fiebody;
	/**
	 * Holds the file sent with the photo request. previewCapturedImage and setImage set it to the
	 * chosen picture, and getImageUri may also set it.
	 */
	File file ;
 
	  
	    private static final int CAPTURE_IMAGE_REQUEST = 100;
	      private static final String CAPTURE_TITLE = "image.png";
	    private static final int MEDIA_TYPE_IMAGE = 1;
	    Uri fileUri; // file url to store image
	    private static String IMAGE_DIRECTORY_NAME = "Android to Dropbox";
	    private static final int TAKE_PHOTO = 1888;
	    /** Keeps fileUri when the screen is recreated while the camera is open. */
	    private static final String FILE_URI = "file_uri";

	 
	    /** Called when the activity is first created. */
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.add_campaign); 
	        // Without this restore, fileUri would be null when the camera returns to a recreated
	        // activity, and the preview would end in the caught NullPointerException.
	        if (savedInstanceState != null) {
	            fileUri = savedInstanceState.getParcelable(FILE_URI);
	        }
	        
	        // The user id is read once here and is sent with both kinds of request.
	        user_id =  CommonMethod2.getPreferences(CommonMethod2.USERID);
	        submit = (RelativeLayout) findViewById(R.id.campaign_popup_submit);
	        upload = (ImageView) findViewById(R.id.camp_photo);
	        campName =  (EditText) findViewById(R.id.campaign_name);
	        campDetail =  (EditText) findViewById(R.id.campaign_detail);
	        campVenue =  (EditText) findViewById(R.id.campaign_venue);
	        date =  (EditText) findViewById(R.id.campaign_date);
	        upload.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	           
	            	AlertDialog.Builder builder = new AlertDialog.Builder(AddCampaign.this);
	                builder.setCancelable(true);  
	                builder.setTitle("Take Pic From...");
	                builder.setInverseBackgroundForced(true);
	                builder.setPositiveButton("Camera", new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
	                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	                     // The camera writes the full-size picture to this new file instead of
	                     // returning it in the result Intent. fileUri must be set before launch
	                     // because onActivityResult reads it.
	                     fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
	                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
	                       startActivityForResult(intent, TAKE_PHOTO);
	                    }
	                });	                
	                builder.setNegativeButton("Gallery", new DialogInterface.OnClickListener() {                 
	                    public void onClick(DialogInterface dialog, int which) {
	                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	                        // The gallery returns a content Uri in the result data, which
	                        // onActivityResult resolves to a file path.
	                        startActivityForResult(i, RESULT_LOAD_IMAGE);
	                      }
	                });
	               AlertDialog alert = builder.create();
	                alert.show();
	            }
	        });	       
	        
	        submit.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {           	
	            	try {
						
	            		campaignNameS = campName.getText().toString();	            		
	            		campaignDetailS = campDetail.getText().toString();
	            		campaignVenueS = campVenue.getText().toString();
	            		campaignDateS =  date.getText().toString();
	            		// The dialog is not cancelable. Each branch of addCampaign closes it,
	            		// either at once when validation fails or inside the response handler.
	            		mProgressDialog = ProgressDialog.show(AddCampaign.this, "", getResources().getString(R.string.please_wait), true);
	          	        mProgressDialog.setCancelable(false);
	            		addCampaign();
	            	} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
	            	
	            }
	        });
	   	}
	/**
	 * With a photo, the file is uploaded through addCampaign; without one,
	 * addCampaignWithoutPhoto sends the stored user name instead. Both success and failure close
	 * the screen, so a failed submit loses the typed text.
	 */
	private void addCampaign() throws FileNotFoundException{

		// Only campaignUriString decides the branch. file is sent exactly as the most recent
		// picture step left it.
		if(campaignUriString!=null){
			if (checkValidation()) {
				WebServices.addCampaign(campaignNameS,campaignDetailS,campaignDateS, campaignVenueS,"","",file,user_id,new AsyncHttpResponseHandler(){
				
				@Override
				public void onSuccess(String response) {
					Log.d("TAG", "Successfully facts added");
				
					mProgressDialog.cancel();
					AddCampaign.this.finish();
				}
					

				@Override
				public void onFailure(Throwable error, String message) {
					Log.d("TAG", "onFailure " + message);
					Toast.makeText(AddCampaign.this, "Failed", Toast.LENGTH_LONG).show();
					mProgressDialog.cancel();
					AddCampaign.this.finish();
				}

				});
			} else {
				// checkValidation has already shown a toast for the first bad field. Closing the
				// dialog lets the user correct the field and submit again without leaving the
				// screen.
				mProgressDialog.cancel();					
			}
		}
		else {			
			if (checkValidation()) {
				// The request without a photo sends the stored NAME preference in the argument
				// position where the photo request sends two empty strings.
				WebServices.addCampaignWithoutPhoto(campaignNameS,campaignDetailS,campaignDateS, campaignVenueS,CommonMethod2.getPreferences(CommonMethod2.NAME),"",user_id,new AsyncHttpResponseHandler(){
				
				@Override
				public void onSuccess(String response) {
					Log.d("TAG", "Successfully facts added");
				
					mProgressDialog.cancel();
					AddCampaign.this.finish();
				}

				
				@Override
				public void onFailure(Throwable error, String message) {
					Log.d("TAG", "onFailure " + message);
					Toast.makeText(AddCampaign.this, "Failed", Toast.LENGTH_LONG).show();
					mProgressDialog.cancel();
					AddCampaign.this.finish();
				}

				});
			} else {
				mProgressDialog.cancel();					
			}
		}	
		}
	
/**
 * Checks the fields in order and shows a toast only for the first one that fails. It returns true
 * only when the trimmed name is non-empty, the trimmed detail has at least 2 characters and the
 * trimmed venue is non-empty. For example, a detail of " a " trims to length 1 and gets "Please
 * Give Campaign Detail". The date is never checked.
 */
private boolean checkValidation() {
		
		boolean validate = false;
		
		if (campName.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "Please Give Campaign Name", Toast.LENGTH_LONG).show();
		} else if (campDetail.getText().toString().trim().length() <=1) {
			Toast.makeText(this, "Please Give Campaign Detail", Toast.LENGTH_LONG).show();
		} else if (campDetail.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "Please Give Campaign Name", Toast.LENGTH_LONG).show();
		} else if (campVenue.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "Please Mention Campaign Venue", Toast.LENGTH_LONG).show();
		} 
		
		else {
			validate = true;
		}
		
		return validate;
	}
	
     
           


   
	/**
	 * Points file at image.png in the external storage root, but only when storage is mounted;
	 * otherwise file keeps its previous value. The caller ignores the returned Uri, and
	 * previewCapturedImage replaces file again if its decode succeeds.
	 */
	private Uri getImageUri() {

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            file = new File(Environment.getExternalStorageDirectory(), CAPTURE_TITLE);
        }

        return Uri.fromFile(file);

    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the camera target so that onCreate can restore it after recreation.
		outState.putParcelable(FILE_URI, fileUri);
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A camera result carries no data because the picture was written to fileUri, so only the
		// result code is checked.
		if(requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK){
        	getImageUri();
        	
        	previewCapturedImage();
        } 
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK  && data!=null) {
            Uri selectedImage = data.getData();
            // The DATA column gives a filesystem path, which setImage needs because
            // BitmapFactory.decodeFile takes a path rather than a Uri.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // Only the first row is read; a single pick yields one row.
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();         
            // The path is passed through preferences because setImage reads it from there rather
            // than taking an argument.
            CommonMethod2.addPreferences(CommonMethod2.PROFILEPICURI2,picturePath);
            setImage();          
           
            
        }
    }
          
public Uri getOutputMediaFileUri(int type) {
    return Uri.fromFile(getOutputMediaFile(type));
}

    /**
     * Creates the folder if it is missing. A failed mkdirs is only logged, and the path is still
     * returned. Names follow "IMG_" + yyyyMMdd_HHmmss + ".jpg", so two calls within the same
     * second give the same file. Any type other than MEDIA_TYPE_IMAGE returns null.
     */
    private static File getOutputMediaFile(int type) {
        
    	File mediaStorageDir = new File(       		    	
    			Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);
    	
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Failed to create "
                        + IMAGE_DIRECTORY_NAME + " directory");
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }
    /**
     * Decodes the captured file at 1/8 scale in each dimension; for example, a 4000x3000 photo
     * becomes 500x375, which is 1/64 of the pixels. If decoding returns null, the method returns
     * before setting campaignUriString, so a later submit goes without a photo. file points at the
     * full-size capture, not at the downscaled copies.
     */
    private void previewCapturedImage() {
        try {         
            upload.setVisibility(View.VISIBLE);
            // bitmap factory
            BitmapFactory.Options options = new BitmapFactory.Options();

            // downsizing image as it throws OutOfMemory Exception for larger
            // images
            options.inSampleSize = 8;
            final String FILENAME ="hello_file";
            
            Bitmap image = BitmapFactory.decodeFile(fileUri.getPath(), options);
            if (image == null) {
                return;
            }
            
            CommonMethod2.addPreferences(CommonMethod2.PROFILEPICURI2,fileUri.getPath());
            campaignUriString = fileUri.getPath();
            file = new File(campaignUriString);
            FileOutputStream fos = null;
            try {
                // If opening fails, fos stays null. The NullPointerException thrown by compress
                // then reaches the outer catch, and the preview is skipped even though
                // campaignUriString is already set.
                fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // PNG is lossless, so the quality value of 100 has no effect. The private file
            // hello_file is overwritten on every pick.
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            saveToInternalMemory(image);
            upload.setImageBitmap(image);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes the downscaled bitmap as PNG data into a new timestamped .jpg-named file in the
     * public Pictures folder, next to the camera's full-size file. A write failure only shows a
     * short toast.
     */
    public void saveToInternalMemory(Bitmap image)
    {
        boolean ableToSave = true;
        File pictureFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);
        if (pictureFile == null) {
            ableToSave = false;
            }
        if (ableToSave) {
          try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

          } catch (FileNotFoundException e) {
            Toast.makeText(getApplicationContext(), "File not found", Toast.LENGTH_SHORT).show();
          } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Error accessing file", Toast.LENGTH_SHORT).show();
          }
        }
        }
    /**
     * Follows the same steps as previewCapturedImage but reads the path from preferences.
     * campaignUriString and file are updated only after a successful decode, so an unreadable
     * gallery file leaves the earlier choice in place.
     */
    public void setImage(){
    	String imagePath = CommonMethod2.getPreferences(CommonMethod2.PROFILEPICURI2);
    	
    	try {         
         
        
            // bitmap factory
            BitmapFactory.Options options = new BitmapFactory.Options();

            // downsizing image as it throws OutOfMemory Exception for larger
            // images
            options.inSampleSize = 8;
            final String FILENAME ="hello_file";
            
            Bitmap image = BitmapFactory.decodeFile(imagePath, options);
            if (image == null) {
                return;
            }
            FileOutputStream fos = null;
            try {
                fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            campaignUriString = imagePath;
            file = new File(campaignUriString);
            upload.setImageBitmap(image);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
  
}
