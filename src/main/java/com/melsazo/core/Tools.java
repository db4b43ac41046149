package com.melsazo.core;

import java.io.File;
import java.util.Properties;

public class Tools implements CONST
{
 
 /**
  * Pads s with spaces up to length, on the right when alignLeft. A longer s is returned whole,
  * never cut.
  */
 static public String stringWFL(String s, int length, boolean alignLeft)
 {
  
  String gap="";
  for(int i=s.length();i<length;i++)
   gap=gap+" ";
  if(alignLeft)
   return s+gap;
  return gap+s;
 }
 
 /** 
  renvoie vrai si l'on se trouve pas devant la dernière position de la partie
  */
 static public boolean isBrowsing()
 {
  
  // True whenever the current board number is not the last index of allBoards.
  if(O.board.get_num() == O.allBoards.size()-1)
  {
   return false;
  }
  return true;
 }
 
 static public void sleep(int wait)
 {
  try
  {
   Thread.sleep(wait);
  }
  catch(Exception e)
  {
  }
 }
 
 
 
 
 
 /**
  * The pawn gives an empty string because SAN move text omits the pawn letter.
  */
 public static String type2String4pgn(int t)
 {
  if(t == PAWN) return "";
  if(t == BISHOP) return "B";
  if(t == ROOK) return "R";
  if(t == KNIGHT) return "N";
  if(t == QUEEN) return "Q";
  if(t == KING) return "K";
  return "?";
 }
 
 /**
  Parse a char to int value
  */
 public static int parseMove2Int(char ch)
 {
  // File letters and rank digits share one result, so 'e' and '5' both give 5. Any other char
  // gives 0.
  if(ch == 'A' | ch == 'a' | ch == '1')
  { return 1;
  }
  if(ch == 'B' | ch == 'b' | ch == '2')
  { return 2;
  } 
  if(ch == 'C' | ch == 'c' | ch == '3')
  { return 3;
  } 
  if(ch == 'D' | ch == 'd' | ch == '4')
  { return 4;
  } 
  if(ch == 'E' | ch == 'e' | ch == '5')
  { return 5;
  } 
  if(ch == 'F' | ch == 'f' | ch == '6')
  { return 6;
  } 
  if(ch == 'G' | ch == 'g' | ch == '7')
  { return 7;
  } 
  if(ch == 'H' | ch == 'h' | ch == '8')
  { return 8;
  } 
  return 0;
 }
 
 
 static public String type2String(int t)
 {
  if(t == PAWN) return "";
  if(t == BISHOP) return "B";
  if(t == ROOK) return "R";
  if(t == KNIGHT) return "N";
  if(t == QUEEN) return "Q";
  if(t == KING) return "K";
  return "?";
 }
 
 /**
  * Negative codes are the same pieces in lowercase, as in FEN, and 0 is an empty square.
  */
 static public String alltype2String(int t)
 {
  if(t == PAWN) return "P";
  if(t == -PAWN) return "p";
  if(t == BISHOP) return "B";
  if(t == ROOK) return "R";
  if(t == KNIGHT) return "N";
  if(t == QUEEN) return "Q";
  if(t == KING) return "K";
  
  if(t == -BISHOP) return "b";
  if(t == -ROOK) return "r";
  if(t == -KNIGHT) return "n";
  if(t == -QUEEN) return "q";
  if(t == -KING) return "k";
  if(t == EMPTY) return "Empty";
  return "?";
 }
 
 
 
 

 /**
  * Inverse of parseMove2Int for ranks, as parseToABC is for files. Anything outside 1 to 8 gives
  * "?".
  */
 static public String parseTo123(int i)
 {
  if(i == 1)
   return "1";
  if(i == 2)
   return "2";
  if(i == 3)
   return "3";
  if(i == 4)
   return "4";
  if(i == 5)
   return "5";
  if(i == 6)
   return "6";
  if(i == 7)
   return "7";
  if(i == 8)
   return "8";
  
  return "?";
 }
 
 static public String parseToABC(int i)
 {
  if(i == 1)
   return "a";
  if(i == 2)
   return "b";
  if(i == 3)
   return "c";
  if(i == 4)
   return "d";
  if(i == 5)
   return "e";
  if(i == 6)
   return "f";
  if(i == 7)
   return "g";
  if(i == 8)
   return "h";
  
  return "?";
 }
 
 
 
 
 
 
 
 
 
 
 /** permet de formater un string pour l'affichage
  en insérant toutes les 3 chiffres avant le point une virgule
  pour la séparation des milliers
  */
 public static String formatString(double value, int afterDot)
 {
  // Works on the value written without exponent (10330150.0, not Double.toString's 1.033015E7).
  // Example: 1234567.891 with afterDot 2 is cut to "1234567.89", split into "1234567" and ".89",
  // then grouped to "1,234,567.89". afterDot 0 drops the dot too, and a negative afterDot keeps
  // every decimal.
  String s=java.math.BigDecimal.valueOf(value).toPlainString();
  if(s.indexOf(".")==-1)
   s=s+".0";
  int posDot=s.indexOf(".");

  if(afterDot>=0 && posDot!=-1 && s.length()>posDot+afterDot+1)
   s=s.substring(0,posDot+(afterDot==0?0:afterDot+1));
  
  String sign=s.startsWith("-")?"-":"";
  String in=s.substring(sign.length(),posDot);

  String out="";
  if(posDot!=s.length())
   out=s.substring(posDot,s.length());
  
  // offset is the size of the leading group, 1 to 3 digits, and loop counts the full groups of
  // three after it; for 7 digits that is 1 and 2.
  int loop=((in.length()-1)/3);
  int offset=in.length()%3;
  if(offset==0)
   offset=3;
  
  String result=in.substring(0,offset);
  for(int i=0;i<loop;i++)
   result=result+","+in.substring(offset+3*i,offset+3*i+3);
  
  return sign+result+out;
 }
 
 public static boolean isWindowsPlatform()
 {
  String os = System.getProperty("os.name");
  if(os != null && os.startsWith("Windows"))
  {
   return true;
  }
  else
  {
   return false;
  }
 }
 
 
 public static boolean isMacPlatform()
 {
  Properties p = System.getProperties();
  // The presence of mrj.version is the only test for Mac.
  if(p.getProperty("mrj.version") != null)
  {
   return true;
  }
  else
  {
   return false;
  }
 }
 
 
 public static String getPath()
 {
  String path;
  Properties p = System.getProperties();
  if(isMacPlatform())
  {
   path = p.getProperty("user.home") + "/Library/Preferences/j2chess/";
  }
  else
  {
   // Windows and other systems get the same folder under user.home.
   if(isWindowsPlatform())
   {
    path = p.getProperty("user.home") + "/melsazo/";
   }
   else
   {
    path = p.getProperty("user.home") + "/melsazo/"; 
   }
  }
  return path;
 }
 
 public static String getPropertiesFilePath()
 {
  return getPath() + Msg.APP_NAME + ".properties";
 }
 
 public static String getGameFilePath()
 {
  return getPath() + Msg.APP_NAME + "-game.txt";
 }
 
 
 
 
 
 
 
 
 /**
  * Same file names directly in user.home, or in Preferences on Mac, without the melsazo folder;
  * moveFiles2Folder moves files from here.
  */
 public static String getOldPath()
 {
  String path;
  Properties p = System.getProperties();
  if(isMacPlatform())
  {
   path = p.getProperty("user.home") + "/Library/Preferences/";
  }
  else
  {
    path = p.getProperty("user.home") + "/";
  }
  return path;
 }
 
 public static String getOldPropertiesFilePath()
 {
  return getOldPath() + Msg.APP_NAME + ".properties";
 }
 
 public static String getOldGameFilePath()
 {
  return getOldPath() + Msg.APP_NAME + "-game.txt";
 }
 
 /** fonction qui créé le répertoire utilisé pour stocker les fichier de config de MelsaZo ,
  * propr... game
  */
 public static void createFolder4Files()
 {
  File propertiesFolder = new File(getPath());
  if(!propertiesFolder.exists())
  {
   // mkdir creates only the last folder, so on Mac Library/Preferences must already exist; its
   // result is not checked.
   propertiesFolder.mkdir();
   System.out.println(Msg.APP_NAME + " folder "+ getPath() + " created");
  }
 }
 
 /** move les fichier pour backward compatibility:
  * s'ils existent dans le vieux path on les bouge vers le nouveau path
  */
 public static void moveFiles2Folder()
 {
  // Run after createFolder4Files, because renameTo does not create the target folder.
  File proprf=new File(getOldPropertiesFilePath());
  if(proprf.exists())
  {
   proprf.renameTo(new File(getPropertiesFilePath()));
   System.out.println(Msg.APP_NAME + " properties file moved to " + getPropertiesFilePath());
  }
  File gamef=new File(getOldGameFilePath());
  if(gamef.exists())
  {
   gamef.renameTo(new File(getGameFilePath()));
   System.out.println(Msg.APP_NAME + " game file moved to " + getGameFilePath());
  }
 }
 
 
 public static void printSystemProperties()
 {
  System.out.println(System.getProperty("os.name")+" - "+System.getProperty("os.version")+" ("+System.getProperty("os.arch")+")");
  System.out.println("java.version: "+System.getProperty("java.version"));
  System.out.println("user.name: "+System.getProperty("user.name"));
  System.out.println("");
 }
 
 
 
}
