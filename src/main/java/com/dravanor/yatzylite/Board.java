package com.dravanor.yatzylite;

import android.util.Log;

import java.util.Random;

/**
 * Board holds one player's sheet: five dice, a per-die lock flag, 18 field scores and 15
 * completion flags.
 */
public class Board {
	
	private static final String TAG = "Board";

	/*
	 * dicevalues : contains value of dices
	 */

	// Store values of dicevalues
	int[] dicevalues = {0, 0, 0, 0, 0};
	/**
	 * A die whose entry here is nonzero keeps its value in rolldice; initboard sets every entry
	 * back to 0.
	 */
	int[] dicelocked = {0, 0, 0, 0, 0};
	/* 
	   fields representing current value in dicevalues
	   
	    0 = 1 ;  1 = 2 ;  2 = 3 ;  3 = 4 ;  4 = 5 ;  5 = 6 ;  6 = pair ;  7 = twopair , 8 = trips ; 9 = quad , 10 = small : 11 = large ; 12 = full hous ; 13 = chance ; 14 = yatzy
	    15 = upper sum ; 16 = bonus ; 17 = total
	*/
	
	int[] fieldvalues = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	// fields for one play 
	//  0, 1, 2, 3, 4, 5, pair, twopair, trips, quad, smalls, large, fullhouse, chance, yatzy
	int[] fieldcomplete = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	Random r = new Random(); // generate random numbers

	/**
	 * Puts the sheet back to a new game: dice, locks, all 18 scores and all completion flags
	 * become 0.
	 */
	public void initboard() {
	  	  // fills array with zeroes
	  	
	  	  for ( int i = 0; i < 5; i++) {
	  		dicevalues[i] = 0;  	
	  	  }
	  	  
	  	  for ( int i = 0; i < 5; i++) {
	  		dicelocked[i] = 0;  	
	  	  }

	  	  for ( int i = 0; i < 18; i++) {
	  		fieldvalues[i] = 0;  	
	  	  }
	  	  for ( int i = 0; i < 15; i++) {
	  		fieldcomplete[i] = 0;  	
	  	  }

	}
	
	public void resetdicevalues() {
		for ( int i = 0; i < 5; i++) {
	  		dicevalues[i] = 0;  	
	  	  }
	}
	
	
	/**
	 * rollable needs at least five entries, and a null entry throws when it is unboxed.
	 */
	public void rolldices(Boolean rollable[]) {
		 
		  // roll each die that is flagged as rollable
		  for ( int i = 0; i < 5; i++) {
		     if (rollable[i]) {
		    	rolldice(i);
		     }
		  }
	}

	/**
	 * Only open fields among 0-14 are cleared, so completed fields keep their scores; fields 15-17
	 * are rebuilt by calculatefields.
	 */
	public void resetfieldvalues() {
		  //  0, 1, 2, 3, 4, 5, pair, twopar, trips, quad, smalls, large, fullhouse, chance, yatzy
		  for (int i = 0; i < 15; i++)
	 	  {
			  if (fieldcomplete[i] == 0)
			     // reinitialize value
			     fieldvalues[i] = 0;
	 	  }
		 Log.i(TAG, " resetfieldvalues() " +  fieldcomplete[0]);

	}

	 // Algorithms to calculate field values
	public void calculatefields ( int first)
	{
		  // When first is nonzero, fields 0-14 are not scored; only upper sum, bonus and total are
		  // rebuilt, and open fields stay 0 after the reset.
		  int i, j;
	
		  // Clearing first lets an open field that no longer matches the dice drop back to 0.
		  resetfieldvalues();
	
		  // sum each die (which represents face value)
		  if (first == 0) {
		  
		  
			  /********fields 0-5*******************/
			  for (j = 0; j<5; j++)
			  {
				  
			    switch(dicevalues[j])
				{
			      case 1: {
		    	    if (fieldcomplete[0] == 0) {
		    	      fieldvalues[0]++;
	    	        }
	    	      }
			      break;
		    	      
			      case 2: {
		    	    if (fieldcomplete[1] == 0) {
		    	       fieldvalues[1] = fieldvalues[1] + dicevalues[j];
	    	        }
	    	      }
			      break;
		    	      
			      case 3: {
		    	    if (fieldcomplete[2] == 0) {
		    	       fieldvalues[2] = fieldvalues[2] + dicevalues[j];
	    	        }
	    	     }
		          break;
		    	      
			      case 4: {
		    	    if (fieldcomplete[3] == 0) {
		    	      fieldvalues[3] = fieldvalues[3] + dicevalues[j];
	    	        }
	    	     }
		       break;
		    	      
			      case 5: {
		    	    if (fieldcomplete[4] == 0) {
		    	      fieldvalues[4] = fieldvalues[4] + dicevalues[j];
	    	        }
	    	      }
			    break;
	    	      
		        case 6: {
		    		if (fieldcomplete[5] == 0) {
		    	       fieldvalues[5] = fieldvalues[5] + dicevalues[j];
		    		}
		    	}
		        }
	
		    }
	
		  /********field 6 pair ***************************************/
		  int lastpairtmp = 0;
	
		  /* try all pairs from lowest to highest, the highest one is kept
	
		   * = countequalsto(i) generates int value , if value occurs twice then dices can be used as pair
		   */
		  
		  for( i = 1; i < 7; i++)
			{
			// Values run upward, so the highest pair wins; dice 2,2,5,5,1 give 10. lastpairtmp
			// tracks it even when the pair field is complete.
			if ( countequalsto(i) >= 2 ) { // at least two dice show this value
		     if (fieldcomplete[6] == 0) {
			    fieldvalues[6] = 2*i; // set score = pair
		     }
		     lastpairtmp = 2*i; 
			}
	
		  }
	
		  /***************** field 7 / two pairs***************************************/
		  if ( fieldcomplete[7] == 0)
		    {
		   // second pair must differ from the highest pair
		     for( i = 1; i < 7; i++)
			 {
				 // Any other value showing two or more is added to the highest pair. 2,2,5,5,1
				 // gives 4+10=14; 3,3,3,5,5 also counts and gives 16. Four or five of a kind alone
				 // never score here.
				 if (countequalsto(i) >= 2) { 
					     if (lastpairtmp != (2 * i)) {
			                 fieldvalues[7] = (2*i) + lastpairtmp;
		                 }
				 }
			}
		   }
		  // fields 8 - 9
		  if ( fieldcomplete[8] == 0)
			  {
		
		    // The highest value with three or more wins; 4,4,4,4,2 gives 12.
		    for (i = 1; i < 7; i++)
		      if (countequalsto(i) >= 3)
	
		      fieldvalues[8] = i * 3;
		      }
	
		  if ( fieldcomplete[9] == 0)
			  {
		    for (i = 1; i < 7; i++)
		      if (countequalsto(i) >= 4) fieldvalues[9] = i * 4;
	
			  }
		  /********************field 10 / smalls********************************/
		  if ( fieldcomplete[10] == 0)
		  {
		
		  // Small straight needs 1 to 5 each exactly once and always scores 15.
		  if ( countequalsto(1) == 1 && countequalsto(2) == 1 && countequalsto(3) == 1 && countequalsto(4) == 1 &&
		     countequalsto(5) == 1 )
		    fieldvalues[10] = 15;
		  }
	
		  /*****************field 11 / largestreet****************************************/
	
		  if ( fieldcomplete[11] == 0)
		  {
		  if (countequalsto(2) == 1 && countequalsto(3) == 1 && countequalsto(4) == 1 && countequalsto(5) == 1 &&
	
		      countequalsto(6) == 1)
		    fieldvalues[11] = 20;
		  }
	
		  /********************field 12 / fullhouse*********************************************/
	
		  if ( fieldcomplete[12] == 0)
		  {
		  // Needs one value exactly three times and another exactly twice. 3,3,3,5,5 gives
		  // 9+10=19; five of a kind scores 0 here.
		  int have2 = 0, have3 = 0;
		  for( i = 1; i < 7; i++)
			{
		      if ( countequalsto(i) == 3)
		                           // exactly 3 equal dice found
			  have3 = i * 3;    // have3 is value of all 3 die:) ie example have 3 5's.., have3 = 15
		      if ( countequalsto(i) == 2)
		                            // have = number of equal dice ie example have 2 - 5's have2 = 10
		      have2 = i * 2;
		      if( have3 > 0 && have2 > 0)
			  fieldvalues[12] = have3 + have2;
		    }
		  }
		  /***************************field 13 / chance****************************************/
	
		  if ( fieldcomplete[13] == 0)
		  {
		
		  fieldvalues[13] = (dicevalues[0] + dicevalues[1] + dicevalues[2] + dicevalues[3] + dicevalues[4]);
		  }
	
		  /********************field 14 / Yatzy 50 *****************************************/
	
		  if ( fieldcomplete[14] == 0)
		  {
		  for( i = 1; i < 7; i++)
		    if ( countequalsto(i) == 5)
		    fieldvalues[14] = 50;
		  }
		}
	
		  // Upper sum counts only completed fields 0-5, so live values of open upper fields never
		  // enter it.
		  int sum=0;
		  for( j = 0; j < 6; j++)
		  {
		    if (fieldcomplete[j] == 1) {
		       sum = sum + fieldvalues[j];
		       Log.i(TAG, "cal sum" + j + fieldcomplete[j] + fieldvalues[j]);
	
		    }
		  }

		  /*************** Bonus of 50************************************************************/
		  fieldvalues[15] = sum;
		  Log.i(TAG, "sum = " + fieldvalues[15]);
	
		  fieldvalues[16]=0;
		  // Bonus is 50 from an upper sum of 63 up, e.g. three of each face: 3+6+9+12+15+18=63.
		  if( fieldvalues[15] >= 63 ) 
			  fieldvalues[16]=50;
		  
		  /**************** total Sum ***************************************************************/
		  // Sum of the completed fields 6 - 14
	
		 int completesums = 0;
	
		 // Total is upper sum plus bonus plus the completed fields 6-14.
		 for(int k = 6; k < 15; k++)
	 	 {
			if (fieldcomplete[k] == 1)
			  {
			    completesums = completesums + fieldvalues[k];
			  }
	 	  }
	
		// add full score and bonus(if eligible for bonus => 50)
		 fieldvalues[17] = fieldvalues[15] + fieldvalues[16] + completesums;
		
	  }
	
	
	/**
	 * Returns how many of the five dice show test, always 0..5.
	 */
	public int countequalsto( int test) {
	
	/*
	 * countequalsto(test) counts how many of the 5 dice show the value test
	 */
	  int i, sum = 0;
	  for ( i = 0; i < 5; i++)
	  {
	    if ( dicevalues[i] == test) sum++;
	  }
	  return sum;     // return sum of same
	}
           
	 public int getfieldvalue(int f) {
		 return fieldvalues[f];
	 }

     /**
      * Indexes above 14 (sum, bonus, total) always report complete; a negative index throws.
      */
     public Boolean getfieldcomplete(int f) {
		 Boolean completed = false;
		 if (f > 14) {
			 completed = true;
		 }
		 else {
			 if (fieldcomplete[f] == 1) completed = true;
		 }
		 return completed;
	 }

     public boolean iscompleted() {
		 boolean completed = true;

		 for(int i = 0; i < 15; i++) {
			 if (fieldcomplete[i] == 0) completed = false;
		 }
		 return completed;
	 }
	 
     public void setfieldcomplete(int f) {
    	 // Marking is one-way; only initboard clears the flags.
    	 if (fieldcomplete[f] == 0) fieldcomplete[f] = 1;
		 Log.i(TAG, "setfieldcomplete:" + f + ":" + fieldcomplete[f]);

	 }

	/**
	 * Returns a drawable id. A locked die is offset by 6, so a locked 1 becomes 7 and maps to
	 * dice1_locked; anything outside 0..12 gives -1.
	 */
	public int getdiceface(int f, Boolean[] rollable) {
		int face = dicevalues[f];
		// locked dice use the locked images
		if (!(rollable[f])) face = face + 6;
		
		switch (face) {
		  case 0: {
		    face = R.drawable.dice0;
		}
		  break;
		  	
		  case 1: {
			    face = R.drawable.dice1;
			}
		  break;
			  
		  case 2: {
				face = R.drawable.dice2;
			}
		  break;

		  case 3: {
				face = R.drawable.dice3;
			}
		  break;

		   case 4: {
				face = R.drawable.dice4;
			}
		  break;

		  case 5: {
				face = R.drawable.dice5;
			}
		  break;

		  case 6: {
				face = R.drawable.dice6;
			}
		  break;

		    case 7: {
			    face = R.drawable.dice1_locked;
		    }
		  break;

	       case 8: {
		 	      face = R.drawable.dice2_locked;
   	   	    }
	  break;

	      case 9: {
			    face = R.drawable.dice3_locked;
		   }
	  break;

         case 10: {
			    face = R.drawable.dice4_locked;
		  }
	 break;

          case 11: {
			    face = R.drawable.dice5_locked;
		  }
	 break;

          case 12: {
			    face = R.drawable.dice6_locked;
		   }
	 break;

         default: 
			  face =  -1;

			}
		
		return face;
	}
	
	
	public void rolldice(int die) {

	  if (dicelocked[die] == 0) {
	    dicevalues[die] = cubenumber();
	  }
		Log.i(TAG, "rolldice : " + die + "=" + dicevalues[die]);
	
	}

	public int cubenumber() {
	  int n;
	  // Gives 1..6. The shuffle sound is started for each die, so each roll restarts it.
	  n = r.nextInt(6) + 1;
	  
	  // play dice sound
	  GameSetup.sound_shuffle();
	  return n;
	} 

}
