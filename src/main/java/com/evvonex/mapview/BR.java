/*
 * Gives integer ids to the names of bindable variables and properties, so binding classes can name
 * what changed in setVariable and notifyPropertyChanged. Id 0 stands for all properties at once,
 * and the remaining names are numbered in alphabetical order.
 */
package com.evvonex.mapview;

public class BR {
  /**
   * ActivityMapBindingImpl treats a change reported with this id as a change to the whole included
   * bottom sheet binding.
   */
  public static final int _all = 0;

  public static final int action = 1;

  public static final int addOrDelete = 2;

  public static final int areThereUnSyncedImages = 3;

  public static final int clientId = 4;

  public static final int clientName = 5;

  public static final int cloudConfigFile = 6;

  public static final int configFile = 7;

  public static final int currentUser = 8;

  public static final int entry = 9;

  public static final int geometryLabel = 10;

  public static final int isChangesMade = 11;

  public static final int isLoading = 12;

  public static final int isUploadingProfilePic = 13;

  public static final int location = 14;

  public static final int noEntries = 15;

  public static final int noOfEntries = 16;

  public static final int noOfSurveys = 17;

  public static final int num = 18;

  public static final int numberOfImagesToSync = 19;

  public static final int properties = 20;

  public static final int save = 21;

  public static final int surveyName = 22;

  public static final int synced = 23;

  public static final int title = 24;

  public static final int type = 25;

  public static final int versionNo = 26;

  public static final int viewModel = 27;
}
