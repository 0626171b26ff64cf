/*
 * Shows the home screen's tiles in a RecyclerView, each with a title and icon from a HomeModel,
 * and turns a tap on a tile into opening a feature screen. The adapter holds a list that can be
 * replaced: getFilteredList swaps it and forces a full rebind, and onBindViewHolder fills each
 * card and sets its click handler. On a tap, the tile's title is tested against a fixed chain of
 * substring keys in order. The first match builds an Admob helper whose dismiss callback starts
 * the matching activity. Two destinations also get a value through a static field on the target
 * activity, written inside that same callback.
 */
package com.ralvitix.app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvitix.app.R;
import com.ralvitix.app.activities.BloodActivity;
import com.ralvitix.app.activities.BrideGroomActivity;
import com.ralvitix.app.activities.BrowserActivity;
import com.ralvitix.app.activities.BusTimetableActivity;
import com.ralvitix.app.activities.CarActivity;
import com.ralvitix.app.activities.CourierActivity;
import com.ralvitix.app.activities.DiagnosticActivity;
import com.ralvitix.app.activities.DiseaseActivity;
import com.ralvitix.app.activities.DiseasesCausesActivity;
import com.ralvitix.app.activities.EducationActivity;
import com.ralvitix.app.activities.EmergencyserviceActivity;
import com.ralvitix.app.activities.EntrepreneurActivity;
import com.ralvitix.app.activities.FireserviceActivity;
import com.ralvitix.app.activities.FlatActivity;
import com.ralvitix.app.activities.HistoryActivity;
import com.ralvitix.app.activities.HospitalActivity;
import com.ralvitix.app.activities.HotelActivity;
import com.ralvitix.app.activities.HouserentActivity;
import com.ralvitix.app.activities.IncomeExpenseActivity;
import com.ralvitix.app.activities.JobActivity;
import com.ralvitix.app.activities.JournalistActivity;
import com.ralvitix.app.activities.LawyerActivity;
import com.ralvitix.app.activities.MechanicActivity;
import com.ralvitix.app.activities.MunicipalityActivity;
import com.ralvitix.app.activities.NurseryActivity;
import com.ralvitix.app.activities.PallibidyutActivity;
import com.ralvitix.app.activities.ParlarActivity;
import com.ralvitix.app.activities.PoliceActivity;
import com.ralvitix.app.activities.RestaurantActivity;
import com.ralvitix.app.activities.ShoppingActivity;
import com.ralvitix.app.activities.TeacherActivity;
import com.ralvitix.app.activities.TodayActivity;
import com.ralvitix.app.activities.TouristActivity;
import com.ralvitix.app.activities.VideoActivity;
import com.ralvitix.app.admobad.Admob;
import com.ralvitix.app.admobad.onDismiss;
import com.ralvitix.app.models.HomeModel;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    /**
     * Only the reference is kept, so the adapter sees whatever the caller later does to this list.
     * RecyclerView is told about such changes only through a notify call, such as the one in
     * getFilteredList.
     */
    List<HomeModel> homeModels;

    /**
     * Stores the given list as it is. It must not be null, because getItemCount calls size() on it
     * at the first layout.
     */
    public HomeAdapter(List<HomeModel> homeModels) {
        this.homeModels = homeModels;
    }

    /**
     * Returns nothing: it replaces the backing list with the one passed in and redraws. The old
     * list is simply dropped, and the adapter never reads from it again.
     */
    public void getFilteredList(List<HomeModel> homeModels){
        this.homeModels = homeModels;
        // notifyDataSetChanged rebinds every visible holder, because the adapter does not work out
        // which items changed. For example, if 3 items become 5, getItemCount reports 5 at the
        // next layout and every row is bound again.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing the
        // parent still lets home_item's root layout params be applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item, parent, false);
        // The holder looks up its three child views once, here, so later binds reuse them without
        // more findViewById calls.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeAdapter.ViewHolder holder, int position) {

        // position indexes the current list. That list must stay the same as the one getItemCount
        // last reported on, or the index can fall out of range.
        HomeModel homeModel = homeModels.get(position);
        holder.homeTitle.setText(homeModel.getTitle());
        // getIcon must hold a drawable resource id, because it goes straight to setImageResource.
        holder.homeIcon.setImageResource(homeModel.getIcon());

        // Opens the screen matching the tapped title once the interstitial ad is dismissed
        holder.homeItemCV.setOnClickListener(new View.OnClickListener() {
            // Each bind sets a new listener that replaces the one from the card's previous item.
            // The listener captures this bind's homeModel, so a recycled card routes by its
            // current title.
            @Override
            public void onClick(View v) {
                // Routing is a first-match if-else chain on title.contains, so order matters. A
                // title containing two keys goes to the earlier branch. A title matching no key
                // does nothing on tap and shows no ad. getTitle must not return null here, or
                // contains throws NullPointerException.
                if (homeModel.getTitle().contains("\u09a1\u09be\u0995\u09cd\u09a4\u09be\u09b0")){
                    // The target screen opens only inside onDismiss, so whether and when it opens
                    // is up to the Admob helper calling back. The card's context is cast to
                    // Activity, which throws ClassCastException if that context is not an
                    // Activity.
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            // The card's own context builds the Intent and starts the activity, so
                            // the adapter never keeps an Activity reference of its own.
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), DiseaseActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09ac\u09be\u09b8\u09c7\u09b0 \u09b8\u09ae\u09df\u09b8\u09c2\u099a\u09bf"))
                {
                    // This branch and the train branch below open the same activity. They differ
                    // only in the string written to its static type field.
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), BusTimetableActivity.class));
                            // type is static, so every instance of that activity shares it, and it
                            // holds the last value written. It is set in the same callback, right
                            // after startActivity.
                            BusTimetableActivity.type = "busTimetable";
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }
                else if (homeModel.getTitle().contains("\u099f\u09cd\u09b0\u09c7\u09a8\u09c7\u09b0 \u09b8\u09ae\u09df\u09b8\u09c2\u099a\u09bf"))
                {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), BusTimetableActivity.class));
                            // This is the same static field as in the bus branch, with a different
                            // value, so whichever of the two branches ran last decides what the
                            // field holds.
                            BusTimetableActivity.type = "trainTimetable";
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09b9\u09be\u09b8\u09aa\u09be\u09a4\u09be\u09b2")) {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            // Plain navigation with no extras: the started screen receives nothing
                            // from this tile beyond the Intent's target class.
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), HospitalActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09a1\u09be\u09af\u09bc\u09be\u0997\u09a8\u09b8\u09cd\u099f\u09bf\u0995")){
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), DiagnosticActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09b6\u09bf\u0995\u09cd\u09b7\u0995")){
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), TeacherActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }
                else if (homeModel.getTitle().contains("\u09b0\u0995\u09cd\u09a4")) {
                    // This key is only four chars long. Any title containing those four chars
                    // lands here, unless a branch above matched it first.
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), BloodActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09b9\u09cb\u099f\u09c7\u09b2")){
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), HotelActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09a6\u09b0\u09cd\u09b6\u09a8\u09c0\u09af\u09bc \u09b8\u09cd\u09a5\u09be\u09a8")) {
                    // This key contains an ordinary space, so a title with a line break or other
                    // whitespace at that point does not match.
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), TouristActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u0997\u09be\u09dc\u09bf \u09ad\u09be\u09dc\u09be")) {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), CarActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u0995\u09cd\u09b0\u09af\u09bc \u0993 \u09ac\u09bf\u0995\u09cd\u09b0\u09af\u09bc")) {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), ShoppingActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u0993\u09df\u09c7\u09ac\u09b8\u09be\u0987\u099f")) {
                    // Like the two timetable branches, this one passes data to the started screen
                    // through a static field rather than an Intent extra.
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), BrowserActivity.class));
                            // website_url is static, so all instances of that activity share it.
                            // It holds whatever this callback wrote last.
                            BrowserActivity.website_url = "https://district-portal.example/";
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u0986\u099c\u0995\u09c7\u09b0 \u099c\u09be\u09ae\u09be\u09b2\u09aa\u09c1\u09b0")) {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), TodayActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09b0\u09cb\u0997 \u0993 \u0995\u09be\u09b0\u09a3")) {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), DiseasesCausesActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09ab\u09be\u09af\u09bc\u09be\u09b0 \u09b8\u09be\u09b0\u09cd\u09ad\u09bf\u09b8")) {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), FireserviceActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u099a\u09be\u0995\u09b0\u09bf")) {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), JobActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09b0\u09c7\u09b8\u09cd\u099f\u09c1\u09b0\u09c7\u09a8\u09cd\u099f")){
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), RestaurantActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u0995\u09c1\u09b0\u09bf\u09df\u09be\u09b0 \u09b8\u09be\u09b0\u09cd\u09ad\u09bf\u09b8")){
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), CourierActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09ac\u09bf\u09a6\u09cd\u09af\u09c1\u09ce\n\u0985\u09ab\u09bf\u09b8")){
                    // This key has a line break between its two words. It matches only titles that
                    // break at exactly that place, and the same words on one line go unmatched.
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), PallibidyutActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09ae\u09bf\u09b8\u09cd\u09a4\u09cd\u09b0\u09bf")){
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), MechanicActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u099c\u09b0\u09c1\u09b0\u09c0 \u09b8\u09c7\u09ac\u09be")){
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), EmergencyserviceActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09a5\u09be\u09a8\u09be-\u09aa\u09c1\u09b2\u09bf\u09b6")) {
                    // A hyphen joins the two words of this key, so a title with a space or another
                    // dash character there goes unmatched.
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), PoliceActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u0986\u0987\u09a8\u099c\u09c0\u09ac\u09c0")) {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), LawyerActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09ac\u09be\u09b8\u09be \u09ad\u09be\u09dc\u09be")) {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), HouserentActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u0989\u09a6\u09cd\u09af\u09cb\u0995\u09cd\u09a4\u09be")){
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), EntrepreneurActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09aa\u09be\u09b0\u09cd\u09b2\u09be\u09b0")) {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), ParlarActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09ab\u09cd\u09b2\u09cd\u09af\u09be\u099f \u0993 \u099c\u09ae\u09bf")) {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), FlatActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09b6\u09bf\u0995\u09cd\u09b7\u09be\n\u09aa\u09cd\u09b0\u09a4\u09bf\u09b7\u09cd\u09a0\u09be\u09a8")) {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), EducationActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09ad\u09bf\u09a1\u09bf\u0993\n\u09a6\u09c7\u0996\u09c1\u09a8")) {
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), VideoActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u099c\u09be\u09ae\u09be\u09b2\u09aa\u09c1\u09b0\u09c7\u09b0\n\u0987\u09a4\u09bf\u09b9\u09be\u09b8")) {
                    // This key also contains a line break between its two words. Single-line
                    // titles with the same words fall through the rest of the chain.
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(),HistoryActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09a8\u09be\u09b0\u09cd\u09b8\u09be\u09b0\u09bf")){
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(),NurseryActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u099c\u09a8\u09aa\u09cd\u09b0\u09a4\u09bf\u09a8\u09bf\u09a7\u09bf")){
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), MunicipalityActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u0986\u09df-\u09ac\u09cd\u09af\u09df")) {
                    // The hyphen inside this key must match the title's character exactly. A title
                    // using a different dash is not routed here.
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), IncomeExpenseActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }

                else if (homeModel.getTitle().contains("\u09aa\u09be\u09a4\u09cd\u09b0-\u09aa\u09be\u09a4\u09cd\u09b0\u09c0")) {
                    // Another hyphenated key, with the same exact-match rule for the dash
                    // character.
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), BrideGroomActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);

                }

                else if (homeModel.getTitle().contains("\u09b8\u09be\u0982\u09ac\u09be\u09a6\u09bf\u0995")) {
                    // This is the last branch of the chain. Any key placed after it is tested only
                    // when every earlier key has failed to match.
                    new Admob(new onDismiss() {
                        @Override
                        public void onDismiss() {
                            holder.homeItemCV.getContext().startActivity(new Intent(holder.homeItemCV.getContext(), JournalistActivity.class));
                        }
                    }).ShowInterstitial((Activity) holder.homeItemCV.getContext(),true);
                }
            }
        });

    }

    /**
     * Reports the size of whichever list was set last. After a filter to zero items, the list
     * shows no rows and so no taps can happen.
     */
    @Override
    public int getItemCount() {
        return homeModels.size();
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps an implicit reference to the
     * adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView homeTitle;
        ImageView homeIcon;
        /**
         * The click listener goes on this card, not on itemView, so a tap counts only inside the
         * card's bounds. Its context also serves as the Activity for the ad and for navigation.
         */
        CardView homeItemCV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // These ids must exist in home_item. Otherwise findViewById returns null, and the
            // first bind that uses the missing view throws NullPointerException.
            homeTitle = itemView.findViewById(R.id.homeTitle);
            homeIcon = itemView.findViewById(R.id.homeIcon);
            homeItemCV = itemView.findViewById(R.id.homeItemCV);
        }
    }
}
