/*
 * Assigns each bindable property name a fixed int id from 0 to 27, with no gaps and no repeats.
 * DataBinderMapperImpl.InnerBrLookup maps these same numbers back to their names, so adding,
 * renaming or renumbering a constant here needs the same change there.
 */
package com.evvonex.enumerationpad;

public class BR {
  /**
   * In androidx data binding, the id 0 stands for every property at once: notifying a change with
   * BR._all makes bindings refresh all of their bound expressions, not just one.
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
