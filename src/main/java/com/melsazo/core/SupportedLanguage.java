package com.melsazo.core;

import java.util.Locale;
import java.util.Vector;

/**
 * The list order matters: every lookup returns the first match in list order, and index 0 is the
 * fallback for getIndexOfCurrentLanguage.
 */
public class SupportedLanguage
{
 static public Vector supportedLanguages=new Vector();
 
 static public SupportedLanguage defaultSupportedLanguage=new SupportedLanguage("en","","English");
 
 static
 {
  // Added first so it sits at index 0, which getIndexOfCurrentLanguage returns when nothing
  // matches.
  supportedLanguages.add(defaultSupportedLanguage);
  supportedLanguages.add(new SupportedLanguage("fr","","Français"));
  supportedLanguages.add(new SupportedLanguage("pt","BR","Português do Brasil"));
 }
 
 
 
 /**
  * Tries the stored LANGUAGE value first, then the system locale. Each is matched by the full
  * locale string (e.g. "pt_BR"), then by the language code alone (e.g. "pt" finds "pt_BR"). A null
  * stored value matches nothing and falls through to the system locale.
  */
 private static SupportedLanguage getCL()
 {
  String savedLocale=O.dao.get("LANGUAGE");
  // on cherche d'abord avec country et language
  for(int i=0; i<supportedLanguages.size(); i++)
  {
   if(((SupportedLanguage)supportedLanguages.get(i)).getLocale().toString().equals(savedLocale))
   {
    return (SupportedLanguage)supportedLanguages.get(i);
   }
  }
  // si on ne trouve pas on cherche juste avec language
  for(int i=0; i<supportedLanguages.size(); i++)
  {
   if(((SupportedLanguage)supportedLanguages.get(i)).getLocale().getLanguage().equals(savedLocale))
   {
    return (SupportedLanguage)supportedLanguages.get(i);
   }
  }
  
  // on regarde si peut etre le systeme a une langue qu'on supporte
  
  for(int i=0; i<supportedLanguages.size(); i++)
  {
   if(((SupportedLanguage)supportedLanguages.get(i)).getLocale().toString().equals(Locale.getDefault().toString()))
   {
    return (SupportedLanguage)supportedLanguages.get(i);
   }
  }
  for(int i=0; i<supportedLanguages.size(); i++)
  {
   if(((SupportedLanguage)supportedLanguages.get(i)).getLocale().getLanguage().equals(Locale.getDefault().getLanguage()))
   {
    return (SupportedLanguage)supportedLanguages.get(i);
   }
  }
  // finalement le systeme n'est pas supporte donc on prend la premiere langue des la liste , c'est à dire anglais par défaut
  return defaultSupportedLanguage;
 }
 
 
 public static SupportedLanguage getCurrentLanguage()
 {
  SupportedLanguage cl=getCL();
  // Stores the resolved locale back, so later calls match in the first loop even if the system
  // locale changes.
  O.dao.set("LANGUAGE",cl.getLocale().toString());
  return cl;
 }
  
 
 /**
  * Keeps the same search order as getCL so the index points at the same entry.
  */
 public static int getIndexOfCurrentLanguage()
 {
  String savedLocale=O.dao.get("LANGUAGE");
  
  // on cherche d'abord avec country et language
  for(int i=0; i<supportedLanguages.size(); i++)
  {
   if(((SupportedLanguage)supportedLanguages.get(i)).getLocale().toString().equals(savedLocale))
   {
    return i;
   }
  }
  // si on ne trouve pas on cherche juste avec language
  for(int i=0; i<supportedLanguages.size(); i++)
  {
   if(((SupportedLanguage)supportedLanguages.get(i)).getLocale().getLanguage().equals(savedLocale))
   {
    return i;
   }
  }
  
  // on regarde si peut etre le systeme a une langue qu'on supporte
  
  for(int i=0; i<supportedLanguages.size(); i++)
  {
   
   if(((SupportedLanguage)supportedLanguages.get(i)).getLocale().toString().equals(Locale.getDefault().toString()))
   {
    return i;
   }
  }
  for(int i=0; i<supportedLanguages.size(); i++)
  {
   if(((SupportedLanguage)supportedLanguages.get(i)).getLocale().getLanguage().equals(Locale.getDefault().getLanguage()))
   {
    return i;
   }
  }
  
  
  // finalement le systeme n'est pas supporte donc on prend la premiere langue des la liste , c'est à dire anglais par défaut
  return 0;
 }

 
 
 private Locale locale;

 public Locale getLocale()
 {
  return locale;
 }

 private String name;

 public String toString()
 {
  return name;
 }
 
 public String getName()
 {
  return name;
 }

 public SupportedLanguage(String language, String country, String name)
 {
  locale=new Locale(language,country);
  this.name=name;
 }
}
